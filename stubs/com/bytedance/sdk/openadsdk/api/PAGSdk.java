// Stand-in for the Pangle ads SDK: started with a config; it keeps the context its ads are made in and logs loads when the
// config's debug log is on.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.util.Log;

public class PAGSdk {
    static Context context;
    static PAGConfig config;

    public static void init(Context context, PAGConfig config) {
        PAGSdk.context = context;
        PAGSdk.config = config;
    }

    public static boolean isInitSuccess() {
        // Here any non-empty app id counts as started, with no wait, while Pangle's SDK starts
        // asynchronously.
        return config != null && config.appId != null && !config.appId.isEmpty();
    }

    static void debugLog(String message) {
        if (config != null && config.debugLog) Log.d("PAGSdk", message);
    }
}
