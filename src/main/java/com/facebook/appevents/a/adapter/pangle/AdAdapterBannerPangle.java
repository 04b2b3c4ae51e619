/*
 * Loads Pangle banner ads and shows them in the base banner layout using two slots. preloadCacheAd
 * fills bannerAdCache, swap trades it with bannerAd, and showCurrentAd attaches bannerAd's view. A
 * preload must therefore finish and swap must run before a show has anything to display. onDestroy
 * frees both slots.
 */
package com.facebook.appevents.a.adapter.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.facebook.appevents.a.adapter.AdAdapterBanner;

/**
 * Pangle banner. A preload loads a new ad into the cache slot, replacing the one there; show
 * swaps it in.
 */
public class AdAdapterBannerPangle extends AdAdapterBanner {
    private PAGBannerAd bannerAd;
    private PAGBannerAd bannerAdCache;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // The banner starts hidden and is made visible in showCurrentAd once there is an ad to
        // attach.
        hideBanner();
    }

    @Override
    public void preloadCacheAd() {
        onSdkAdStartLoading();
        PAGBannerAd.loadAd(adId, new PAGLoadListener<PAGBannerAd>() {
            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // The ad already in the cache slot is destroyed before it is replaced, so one
                // unshown ad is held at a time; after a swap this slot holds the previously shown
                // ad, which is freed here too.
                if (bannerAdCache != null) bannerAdCache.destroy();
                bannerAdCache = ad;
                ad.setAdInteractionListener(new PAGAdInteractionListener() {
                    // No showing event is sent here; showCurrentAd sends it when the view is
                    // attached.
                    @Override
                    public void onAdShowed() {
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
                onSdkAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                onSdkAdLoadError(false, message);
            }
        });
    }

    @Override
    public void showCurrentAd() {
        // With nothing swapped in yet, nothing is attached and no showing event is sent.
        if (bannerAd == null)
            return;
        addAdView(bannerAd.getBannerView());
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        PAGBannerAd tmp = bannerAd;
        bannerAd = bannerAdCache;
        bannerAdCache = tmp;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) bannerAd.destroy();
        if (bannerAdCache != null) bannerAdCache.destroy();
        bannerAd = null;
        bannerAdCache = null;
    }
}
