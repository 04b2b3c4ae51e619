/*
 * Resolves a typeface for a cache key. A hit in the shared cache is returned directly; otherwise
 * the font entries are fetched, their status is folded into one result code, and on success a
 * typeface is built and cached. The lock and the pending-request map are shared with the callbacks
 * that hand one result to every waiter on a key.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import collection.BoundedCache;
import collection.CompactMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import typeface.TypefaceFactory;

public abstract class FontLoader {
    public static final BoundedCache typefaceCache;

    public static final Object lock;

    public static final CompactMap pendingRequests;

    /**
     * Core size 0 and a maximum of 1 with an unbounded queue means tasks run one at a time, and
     * the idle worker exits after ten seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory(0));

    static {
        executor.allowCoreThreadTimeOut(true);
        typefaceCache = new BoundedCache(16);
        lock = new Object();
        pendingRequests = new CompactMap();
    }

    public static TypefaceResult loadTypeface(String str, Context context, DeviceInfo deviceInfo, int i) {
        BoundedCache cache = typefaceCache;
        Typeface typeface = (Typeface) cache.get(str);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            BillingOverrideCall fontResult = FontFetcher.fetch(context, deviceInfo);
            FontEntry[] entries = (FontEntry[]) fontResult.data;
            int statusCode = fontResult.state;
            // 0 means every font is usable; otherwise the first non-zero entry code decides.
            int resultCode = 1;
            // For example, status 0 with entry codes 0, 2, -1 yields 2, and codes 0, -5 yield -3.
            // Status 0 with null or empty entries stays 1, status 1 gives -2, and any other status
            // gives -3.
            if (statusCode == 0) {
                if (entries != null && entries.length != 0) {
                    resultCode = 0;
                    for (FontEntry entry : entries) {
                        int code = entry.resultCode;
                        if (code != 0) {
                            if (code < 0) {
                                resultCode = -3;
                            } else {
                                resultCode = code;
                            }
                            break;
                        }
                    }
                }
            } else if (statusCode == 1) {
                resultCode = -2;
            } else {
                resultCode = -3;
            }
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface loaded = TypefaceFactory.impl.createFromFonts(context, entries, i);
            // A null typeface is reported as -3 and nothing is cached, so the next call for that
            // key fetches again.
            if (loaded != null) {
                cache.put(str, loaded);
                return new TypefaceResult(loaded);
            }
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
    }
}
