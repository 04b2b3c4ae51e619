/*
 * Loads Smaato banner views and shows them in the base banner layout using two slots.
 * preloadCacheAd fills bannerViewCache, swap trades it with bannerView, and showCurrentAd attaches
 * bannerView. A new view is created for every preload, and it reaches the cache slot only when its
 * load succeeds.
 */
package com.facebook.appevents.a.adapter.smaato;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.smaato.sdk.banner.widget.BannerView;

/**
 * Smaato banner. A preload loads a new view into the cache slot, replacing the one there; show
 * swaps it in.
 */
public class AdAdapterBannerSmaato extends AdAdapterBanner {
    private BannerView bannerView;
    private BannerView bannerViewCache;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        hideBanner();
    }

    @Override
    public void preloadCacheAd() {
        onSdkAdStartLoading();
        BannerView view = new BannerView(activity);
        view.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(BannerView loaded) {
                // The view left in the cache slot, which after a swap is the previously shown one,
                // is destroyed before it is replaced.
                if (bannerViewCache != null) bannerViewCache.destroy();
                bannerViewCache = loaded;
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(BannerView failed, String error) {
                // A failed view is never stored, so the cached and current views stay unchanged.
                onSdkAdLoadError(false, error);
            }

            @Override
            public void onAdClicked(BannerView clicked) {
                onSdkAdClicked();
                onPauseGameByAd();
            }
        });
        view.loadAd(adId);
    }

    @Override
    public void showCurrentAd() {
        // Nothing is shown before a loaded view has been swapped in.
        if (bannerView == null)
            return;
        addAdView(bannerView);
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        BannerView tmp = bannerView;
        bannerView = bannerViewCache;
        bannerViewCache = tmp;
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) bannerView.destroy();
        if (bannerViewCache != null) bannerViewCache.destroy();
        bannerView = null;
        bannerViewCache = null;
    }
}
