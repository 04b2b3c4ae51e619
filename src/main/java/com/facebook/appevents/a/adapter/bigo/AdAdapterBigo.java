/*
 * Starts the Bigo ad SDK with the platform's app id once the base init has run.
 */
package com.facebook.appevents.a.adapter.bigo;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import sg.bigo.ads.BigoAdSdk;

/**
 * The Bigo platform: starts the Bigo SDK with the app id before its bidding adapters load.
 */
public class AdAdapterBigo extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        BigoAdSdk.initialize(activity, appId);
    }
}
