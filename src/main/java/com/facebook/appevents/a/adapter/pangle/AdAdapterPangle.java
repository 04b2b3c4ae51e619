/*
 * Starts the Pangle SDK with a config built from the app id and a static debug-log switch.
 */
package com.facebook.appevents.a.adapter.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGConfig;
import com.bytedance.sdk.openadsdk.api.PAGSdk;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;

/**
 * The Pangle platform: starts the Pangle SDK with the app id, and with its debug log when that
 * was turned on before.
 */
public class AdAdapterPangle extends AdPlatformAdapter {
    /**
     * Static, so it applies to every instance; it takes effect only when it is set before init
     * builds the config.
     */
    private static boolean debugLog = false;

    public static void turnOnPangleDebugModeLog(boolean on) {
        debugLog = on;
    }

    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        PAGSdk.init(activity, new PAGConfig.Builder().appId(appId).debugLog(debugLog).build());
    }
}
