package android.support.v4.media.session;

import android.app.Activity;

/**
 * Holds the activity set by SdkManager.init2.
 */
public final class a_2 {
    public static Activity a_5;
}
