/*
 * Loads Verve HyBid banner views and shows them in the base banner layout through two slots.
 * preloadCacheAd fills adViewCache, swap trades it with adView, and showCurrentAd attaches adView.
 * A new view is made for every preload, and it enters the cache slot only if its load succeeds.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;

import net.pubnative.lite.sdk.views.HyBidAdView;

/**
 * Verve banner. A preload loads a new view into the cache slot, replacing the one there; show
 * swaps it in.
 */
public class AdAdapterBannerVerve extends AdAdapterBanner {
    private HyBidAdView adView;
    private HyBidAdView adViewCache;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        hideBanner();
    }

    @Override
    public void preloadCacheAd() {
        onSdkAdStartLoading();
        // Final so that the listener can store this same view once it has loaded.
        final HyBidAdView view = new HyBidAdView(activity);
        view.load(adId, new HyBidAdView.Listener() {
            @Override
            public void onAdLoaded() {
                // The old cached view, which after a swap is the previously shown one, is
                // destroyed before it is replaced.
                if (adViewCache != null) adViewCache.destroy();
                adViewCache = view;
                onSdkAdLoaded();
            }

            @Override
            public void onAdLoadFailed(Throwable error) {
                onSdkAdLoadError(false, error.getMessage());
            }

            @Override
            public void onAdClick() {
                onSdkAdClicked();
                onPauseGameByAd();
            }
        });
    }

    @Override
    public void showCurrentAd() {
        // Nothing is shown until a loaded view has been swapped in.
        if (adView == null)
            return;
        addAdView(adView);
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        HyBidAdView tmp = adView;
        adView = adViewCache;
        adViewCache = tmp;
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        if (adViewCache != null) adViewCache.destroy();
        adView = null;
        adViewCache = null;
    }
}
