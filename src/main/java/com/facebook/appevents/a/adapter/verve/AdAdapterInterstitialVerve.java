/*
 * Loads a Verve HyBid interstitial and shows it, forwarding its load, impression, click and
 * dismiss callbacks to the base adapter's events. Each preload builds a new ad object with its own
 * listener, so show always uses the most recent one.
 */
package com.facebook.appevents.a.adapter.verve;

import com.facebook.appevents.a.adapter.AdAdapter;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

/**
 * Verve interstitial.
 */
public class AdAdapterInterstitialVerve extends AdAdapter {
    private HyBidInterstitialAd ad;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        ad = new HyBidInterstitialAd(activity, adId, new HyBidInterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded() {
                onSdkAdLoaded();
            }

            @Override
            public void onInterstitialLoadFailed(Throwable error) {
                onSdkAdLoadError(false, error.getMessage());
            }

            @Override
            public void onInterstitialClick() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onInterstitialImpression() {
                // The impression callback is what marks the ad as showing and pauses the game.
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onInterstitialDismissed() {
                onSdkAdClosed();
            }
        });
        ad.load();
    }

    @Override
    public void show() {
        // With no ready ad, a close is reported so the caller's show flow still finishes.
        if (ad == null || !ad.isReady()) {
            onSdkAdClosed();
            return;
        }
        // The ad is kept after show, so a later show without a new preload asks this same object
        // again and depends on isReady.
        ad.show();
    }
}
