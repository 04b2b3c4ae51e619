/*
 * Starts the HyBid SDK on the application context after the shared platform setup; nothing is done
 * with the result here.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import net.pubnative.lite.sdk.HyBid;

/**
 * The Verve platform: starts the HyBid SDK with the app id as its app token.
 */
public class AdAdapterVerve extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        HyBid.initialize(appId, activity.getApplication());
    }
}
