/*
 * Facebook bidding banner: bidQueryPrice builds a fresh AdView and loads it; on success the view
 * goes into the cache slot and its bid price is reported. preloadCacheAd only reports a load since
 * the view is already loaded. swap moves the cached view into the current slot, and showCurrentAd
 * attaches it and shows the layout. queryId and isHangup make late callbacks of superseded or
 * abandoned queries do nothing, and isQueryingPrice keeps one query in flight.
 */
package com.facebook.appevents.a.adapter.facebook.bidding;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

/**
 * Facebook bidding banner, as the Bigo one: the price query loads the view into the cache slot,
 * preloadCacheAd reports it loaded and show swaps it in. Facebook takes no win or loss notice
 * here.
 */
public class AdAdapterBannerFacebookBid extends AdAdapterBanner implements IAdBidding {
    private AdView adView;
    private AdView adViewCache;
    private boolean isQueryingPrice = false;
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // Hidden until showCurrentAd makes the layout visible.
        hideBanner();
    }

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        // Example: query 5 is loading, destructCallback runs and query 6 starts; query 5's late
        // result sees 5 != 6 and is ignored.
        final int query = ++queryId;
        final AdView view = new AdView(activity, adId);
        view.loadAd(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                OnSdkPriceError("query price fail : " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                // The previous cached view is destroyed; only one unshown view is kept.
                if (adViewCache != null)
                    adViewCache.destroy();
                adViewCache = view;
                // Without a price the view still stays cached, but the bidder gets an error.
                if (ad.getBidPrice() == null) {
                    OnSdkPriceError("no price");
                    return;
                }
                OnSdkPriceReady(ad.getBidPrice().floatValue());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks come from the shown view, so they are reported without the query checks.
                onSdkAdClicked();
                onPauseGameByAd();
            }
        });
    }

    @Override
    public void preloadCacheAd() {
        isHangup = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    @Override
    public void showCurrentAd() {
        if (adView == null)
            return;
        addAdView(adView);
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void swap() {
        // The old current view moves to the cache slot and is destroyed when the next query loads.
        AdView tmp = adView;
        adView = adViewCache;
        adViewCache = tmp;
    }

    @Override
    public void notifyWin(float price) {
    }

    @Override
    public void notifyLoss(float winPrice) {
    }

    @Override
    public void destructCallback() {
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        if (adViewCache != null) adViewCache.destroy();
        adView = null;
        adViewCache = null;
    }
}
