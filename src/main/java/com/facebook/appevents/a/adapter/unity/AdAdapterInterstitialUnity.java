/*
 * Loads and shows a Unity Ads interstitial by placement id adId, mapping the load and show
 * callbacks onto the base adapter's events. No ad object is kept. preload asks the SDK to load the
 * placement, and show asks it to play the same placement, so show relies on the SDK's own load
 * state.
 */
package com.facebook.appevents.a.adapter.unity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity interstitial.
 */
public class AdAdapterInterstitialUnity extends AdAdapter {
    @Override
    public void preload() {
        onSdkAdStartLoading();
        // The load result is only reported; nothing is stored here.
        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                onSdkAdLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, String message) {
                onSdkAdLoadError(false, message);
            }
        });
    }

    @Override
    public void show() {
        UnityAds.show(activity, adId, new IUnityAdsShowListener() {
            // A placement that is not ready fails at once; a close ends the caller's show flow.
            @Override
            public void onUnityAdsShowFailure(String placementId, String message) {
                onSdkAdClosed();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            // Every completion state, finished or skipped, ends as a close, since an interstitial
            // carries no reward.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                onSdkAdClosed();
            }
        });
    }
}
