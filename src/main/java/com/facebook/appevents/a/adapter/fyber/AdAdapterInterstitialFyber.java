/*
 * Fyber interstitial: preload creates a new spot in place of the old one, registers its events
 * listener and requests an ad, reporting the load or load error. show plays the spot once it is
 * ready, and the impression, click and dismiss events report showing, click and close.
 */
package com.facebook.appevents.a.adapter.fyber;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

/**
 * Fyber interstitial.
 */
public class AdAdapterInterstitialFyber extends AdAdapter {
    private InneractiveAdSpot spot;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        // Each preload replaces the spot, so show only uses the most recent request.
        spot = new InneractiveAdSpot(activity);
        spot.setEventsListener(new InneractiveAdSpot.EventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot s) {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked(InneractiveAdSpot s) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot s) {
                onSdkAdClosed();
            }

            @Override
            public void onAdRewarded(InneractiveAdSpot s) {
            }
        });
        spot.requestAd(adId, new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot s) {
                // Reports a load for whichever spot's request succeeded, even if a later preload
                // has replaced the field.
                onSdkAdLoaded();
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot s, String error) {
                onSdkAdLoadError(false, error);
            }
        });
    }

    @Override
    public void show() {
        // With no ready ad, a close is reported so the caller's show flow still finishes.
        if (spot == null || !spot.isReady()) {
            onSdkAdClosed();
            return;
        }
        spot.show(false);
    }
}
