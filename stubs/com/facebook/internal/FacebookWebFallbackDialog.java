// Stand-in for the Facebook SDK's web fallback dialog: d is its delayed cancel.
package com.facebook.internal;

public class FacebookWebFallbackDialog {
    public boolean cancelled;

    public static void d(FacebookWebFallbackDialog dialog) {
        dialog.cancelled = true;
    }
}
