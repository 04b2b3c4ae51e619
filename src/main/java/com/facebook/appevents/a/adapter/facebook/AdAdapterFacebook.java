/*
 * Starts the Facebook Audience Network SDK after the base init, with test mode taken from
 * TestAdManager's Facebook switch.
 */
package com.facebook.appevents.a.adapter.facebook;

import android.app.Activity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.ad.TestAdManager;

/**
 * The Facebook Audience Network platform: starts the SDK, in test mode when TestAdManager's
 * Facebook switch is on. The SDK takes no app id; its placement ids carry it.
 */
public class AdAdapterFacebook extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        // Set on every init, so the switch's current value applies.
        AdSettings.setTestMode(TestAdManager.getFacebook());
        AudienceNetworkAds.initialize(activity);
    }
}
