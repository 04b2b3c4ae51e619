/*
 * Fyber banner: preloadCacheAd creates a new spot, registers a click listener and requests an ad;
 * on success the spot replaces the one in the cache slot and a load is reported. swap moves the
 * cached spot into the current slot, and showCurrentAd attaches its view and makes the layout
 * visible. Impression and dismiss events are ignored, so showing is reported only by
 * showCurrentAd.
 */
package com.facebook.appevents.a.adapter.fyber;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

/**
 * Fyber banner. A preload requests a new spot into the cache slot, replacing the one there; show
 * swaps it in.
 */
public class AdAdapterBannerFyber extends AdAdapterBanner {
    private InneractiveAdSpot spot;
    private InneractiveAdSpot spotCache;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // Hidden until showCurrentAd shows the layout.
        hideBanner();
    }

    @Override
    public void preloadCacheAd() {
        onSdkAdStartLoading();
        final InneractiveAdSpot loading = new InneractiveAdSpot(activity);
        loading.setEventsListener(new InneractiveAdSpot.EventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot s) {
            }

            @Override
            public void onAdClicked(InneractiveAdSpot s) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot s) {
            }

            @Override
            public void onAdRewarded(InneractiveAdSpot s) {
            }
        });
        loading.requestAd(adId, new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot s) {
                // The older cached spot is destroyed, so one unshown spot is kept.
                if (spotCache != null) spotCache.destroy();
                spotCache = loading;
                onSdkAdLoaded();
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot s, String error) {
                onSdkAdLoadError(false, error);
            }
        });
    }

    @Override
    public void showCurrentAd() {
        // Nothing is current until swap has moved a loaded spot in.
        if (spot == null)
            return;
        addAdView(spot.getAdView());
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        InneractiveAdSpot tmp = spot;
        // The previous current spot goes to the cache slot and is destroyed by the next successful
        // preload.
        spot = spotCache;
        spotCache = tmp;
    }

    @Override
    public void onDestroy() {
        if (spot != null) spot.destroy();
        if (spotCache != null) spotCache.destroy();
        spot = null;
        spotCache = null;
    }
}
