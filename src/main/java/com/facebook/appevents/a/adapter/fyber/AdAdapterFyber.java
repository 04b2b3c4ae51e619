/*
 * Starts the Fyber SDK with the platform's app id once the base init has run.
 */
package com.facebook.appevents.a.adapter.fyber;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

/**
 * The Fyber platform: starts the Fyber SDK with the app id.
 */
public class AdAdapterFyber extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        InneractiveAdManager.initialize(activity, appId);
    }
}
