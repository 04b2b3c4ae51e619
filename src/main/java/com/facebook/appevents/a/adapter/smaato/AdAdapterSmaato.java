/*
 * Starts the Smaato SDK after the shared platform setup, choosing its log level first.
 */
package com.facebook.appevents.a.adapter.smaato;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.ad.TestAdManager;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;

/**
 * The Smaato platform: starts the Smaato SDK with the app id as its publisher id, logging at
 * debug level when TestAdManager's Smaato switch is on.
 */
public class AdAdapterSmaato extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        // The test switch is read once, here, so it has to be set before init to take effect; when
        // it is off, INFO is used.
        LogLevel logLevel = TestAdManager.getIsTestSmaato() ? LogLevel.DEBUG : LogLevel.INFO;
        SmaatoSdk.init(activity.getApplication(), Config.builder().setLogLevel(logLevel).build(), appId);
    }
}
