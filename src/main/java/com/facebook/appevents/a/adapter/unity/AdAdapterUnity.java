/*
 * Starts Unity Ads after the shared platform setup; the outcome of that start is only logged.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.ad.TestAdManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import utils.AppUtils;

/**
 * The Unity platform: starts Unity Ads with the app id as its game id, in test mode when
 * TestAdManager's Unity switch is on.
 */
public class AdAdapterUnity extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        // The third argument is Unity's test-mode flag, taken from TestAdManager. The listener
        // only logs, so a failed start is not passed on to any ad adapter.
        UnityAds.initialize(activity, appId, TestAdManager.getUnity(), new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                AppUtils.log("Unity Ads init done");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                AppUtils.logError("Unity Ads init fail: " + message);
            }
        });
    }
}
