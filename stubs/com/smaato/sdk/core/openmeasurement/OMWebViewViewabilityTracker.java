// Stand-in for the Smaato web view viewability tracker: a starts tracking, b destroys the
// web view after the session.
package com.smaato.sdk.core.openmeasurement;

import android.webkit.WebView;

public class OMWebViewViewabilityTracker {
    public boolean tracking;

    public static void a(OMWebViewViewabilityTracker tracker) {
        tracker.tracking = true;
    }

    public static void b(WebView webView) {
        webView.destroy();
    }
}
