// Stand-in for the Unity Ads web view: a runs a script in it.
package com.unity3d.services.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static void a(WebView webView, String script, ValueCallback<?> callback) {
        webView.evaluateJavascript(script, (ValueCallback<String>) callback);
    }
}
