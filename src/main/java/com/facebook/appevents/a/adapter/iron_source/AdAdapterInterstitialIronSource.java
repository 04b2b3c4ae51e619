/*
 * IronSource interstitial through LevelPlay: preload creates a new ad object for the ad id in
 * place of the old one. It attaches one listener that maps load, load failure, display, display
 * failure, click and close onto the adapter events, then starts the load. show shows the stored
 * ad.
 */
package com.facebook.appevents.a.adapter.iron_source;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

/**
 * IronSource interstitial, through LevelPlay.
 */
public class AdAdapterInterstitialIronSource extends AdAdapter {
    private LevelPlayInterstitialAd ad;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        // Each preload builds a new ad object, so show uses only the most recent one.
        ad = new LevelPlayInterstitialAd(adId);
        ad.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo info) {
                onSdkAdLoaded();
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
                onSdkAdLoadError(false, error.getErrorMessage());
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo info) {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
                // A failed display is reported as a close so the show flow still ends.
                onSdkAdClosed();
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo info) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo info) {
                onSdkAdClosed();
            }
        });
        ad.loadAd();
    }

    @Override
    public void show() {
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        // The field is not cleared after showing, so a later show calls showAd on the same object.
        ad.showAd(activity);
    }
}
