/*
 * Keeps two AdView slots. Only a view that finished loading enters the cache slot, and the view it
 * replaces is destroyed. show, through the base, swaps the slots and attaches the new current
 * view, so the previous current view waits in the cache slot until the next load replaces and
 * destroys it.
 */
package com.facebook.appevents.a.adapter.admob;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Admob banner. A preload loads a new view into the cache slot, replacing the one there; show
 * swaps it in.
 */
public class AdAdapterBannerAdmob extends AdAdapterBanner {
    private AdView adView;
    private AdView adViewCache;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // The bar starts hidden and first becomes visible in showCurrentAd.
        hideBanner();
    }

    @Override
    public void preloadCacheAd() {
        onSdkAdStartLoading();
        // A new AdView is made for each preload; a view that fails to load is never stored.
        final AdView view = new AdView(activity);
        view.setAdUnitId(adId);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The old cached view is destroyed here because nothing else keeps it once it is
                // replaced.
                if (adViewCache != null) adViewCache.destroy();
                adViewCache = view;
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                onSdkAdLoadError(false, error.getMessage());
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showCurrentAd() {
        // Until a loaded view has been swapped in there is nothing to show, and nothing is
        // reported.
        if (adView == null)
            return;
        addAdView(adView);
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        AdView tmp = adView;
        adView = adViewCache;
        adViewCache = tmp;
    }

    @Override
    public void onDestroy() {
        // Both slots are destroyed and cleared, so a later show finds nothing to attach.
        if (adView != null) adView.destroy();
        if (adViewCache != null) adViewCache.destroy();
        adView = null;
        adViewCache = null;
    }
}
