/*
 * Runs a price bid for a Pangle banner. bidQueryPrice loads an ad into bannerAdCache and reports
 * its price, and the bid's win or loss is then sent to that cached ad. preloadCacheAd reports a
 * load without loading, swap moves the ad to bannerAd, and showCurrentAd attaches its view.
 * isQueryingPrice, isHangup and queryId together decide whether a load callback still counts.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

/**
 * Pangle bidding banner, as the Bigo one: the price query loads the ad into the cache slot, its
 * price coming from the ad's extra info; preloadCacheAd reports it loaded and show swaps it in.
 */
public class AdAdapterBannerPangleBid extends AdAdapterBanner implements IAdBidding {
    private PAGBannerAd bannerAd;
    private PAGBannerAd bannerAdCache;
    private boolean isQueryingPrice = false;
    /**
     * Set by destructCallback so that results of a load still in flight are dropped; cleared by
     * the next query or preload.
     */
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        hideBanner();
    }

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        // One query runs at a time; a call made during a query just clears isHangup and waits for
        // the running one.
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        // Each query gets a new number, and a callback whose number no longer matches is ignored.
        // For example, query 1 is abandoned by destructCallback and query 2 starts; query 1's late
        // load sees 1 != 2 and returns.
        final int query = ++queryId;
        PAGBannerAd.loadAd(adId, new PAGLoadListener<PAGBannerAd>() {
            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                if (bannerAdCache != null)
                    bannerAdCache.destroy();
                bannerAdCache = ad;
                ad.setAdInteractionListener(new PAGAdInteractionListener() {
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
                Object price = ad.getMediaExtraInfo().get("price");
                // The price must be a Double in the ad's extra info; the ad stays in the cache
                // slot even when no price is found.
                if (!(price instanceof Double)) {
                    OnSdkPriceError("no price");
                    return;
                }
                OnSdkPriceReady(((Double) price).floatValue());
            }

            @Override
            public void onError(int code, String message) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                OnSdkPriceError("query price fail : " + message);
            }
        });
    }

    @Override
    public void preloadCacheAd() {
        isHangup = false;
        onSdkAdStartLoading();
        // No load happens here, because the price query already placed the ad in the cache slot.
        onSdkAdLoaded();
    }

    @Override
    public void showCurrentAd() {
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
    public void notifyWin(float price) {
        // Win and loss go to the cached ad, the one the query loaded, so they have to come before
        // swap moves it out.
        if (bannerAdCache != null)
            bannerAdCache.win((double) price);
    }

    @Override
    public void notifyLoss(float winPrice) {
        if (bannerAdCache != null)
            bannerAdCache.loss((double) winPrice, "", "");
    }

    @Override
    public void destructCallback() {
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) bannerAd.destroy();
        if (bannerAdCache != null) bannerAdCache.destroy();
        bannerAd = null;
        bannerAdCache = null;
    }
}
