/*
 * Overrides only the two hooks Admob needs: init starts the SDK after the base has stored the
 * fields, and setMuteAd forwards to the SDK's app-wide mute.
 */
package com.facebook.appevents.a.adapter.admob;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.google.android.gms.ads.MobileAds;

/**
 * The Admob platform: starts the Google Mobile Ads SDK, and mutes its ads app-wide.
 */
public class AdAdapterAdmob extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        MobileAds.initialize(activity);
    }

    @Override
    public void setMuteAd(boolean mute) {
        MobileAds.setAppMuted(mute);
    }
}
