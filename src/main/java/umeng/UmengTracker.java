/*
 * Reads the stored install referrer and returns its utm_source parameter, or "" when no referrer
 * is stored or the parameter is absent.
 */
package umeng;

import android.content.Context;
import android.net.Uri;

import utils.AppUtils;

/**
 * The channel that tracking found: the utm_source of the stored install referrer, or "".
 */
public abstract class UmengTracker {
    public static String pidOfTrack(Context context) {
        String referrer = AppUtils.readString(context, "install_referrer");
        if (referrer.equals("")) {
            return "";
        }
        // The "?" prefix makes Uri treat the raw referrer as a query string, so
        // "utm_source=a&utm_medium=b" yields "a".
        String source = Uri.parse("?" + referrer).getQueryParameter("utm_source");
        return source == null ? "" : source;
    }
}
