/*
 * Loads a Pangle interstitial and shows it once, forwarding its show, click and dismiss callbacks
 * to the base adapter's events. preload stores the loaded ad in ad; show attaches the interaction
 * listener, plays the ad and clears the field. Each loaded ad is therefore shown at most once, and
 * a second show without a new preload reports a close.
 */
package com.facebook.appevents.a.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.facebook.appevents.a.adapter.AdAdapter;

/**
 * Pangle interstitial.
 */
public class AdAdapterInterstitialPangle extends AdAdapter {
    private PAGInterstitialAd ad;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        PAGInterstitialAd.loadAd(adId, new PAGLoadListener<PAGInterstitialAd>() {
            @Override
            public void onAdLoaded(PAGInterstitialAd loaded) {
                ad = loaded;
                onSdkAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                onSdkAdLoadError(false, message);
            }
        });
    }

    @Override
    public void show() {
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        ad.setAdInteractionListener(new PAGAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissed() {
                onSdkAdClosed();
            }
        });
        ad.show(activity);
        // Cleared right after show so the same ad object is never played twice; the listener stays
        // attached to the ad object.
        ad = null;
    }
}
