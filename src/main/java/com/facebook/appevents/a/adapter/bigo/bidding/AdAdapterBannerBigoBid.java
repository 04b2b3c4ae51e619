/*
 * Runs one bidding round for a banner ad. bidQueryPrice loads an ad through the SDK into a cache
 * slot and reports its bid price or an error. notifyWin and notifyLoss pass the auction result to
 * that cached ad's bid, swap moves it into the displayed slot, and showCurrentAd puts it into the
 * layout, so a shown ad must first be loaded and then swapped in. isQueryingPrice, isHangup and
 * queryId gate the asynchronous load callbacks. preloadCacheAd only reports a load that
 * bidQueryPrice has already done.
 */
package com.facebook.appevents.a.adapter.bigo.bidding;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

/**
 * Bigo广告的Banner广告对接
 */
public class AdAdapterBannerBigoBid extends AdAdapterBanner implements IAdBidding {
    /**
     * The ad attached to the layout; only swap() sets it, so showCurrentAd does nothing until a
     * swap has happened.
     */
    private BannerAd bannerAd = null;
    /**
     * Newest ad from bidQueryPrice; notifyWin and notifyLoss act on this one, not on the displayed
     * ad.
     */
    private BannerAd bannerAdCache = null;

    /**
     * True from the start of a load until one of its callbacks runs; a second bidQueryPrice in
     * that time returns without a new request.
     */
    private boolean isQueryingPrice = false;  //是否请求中
    /**
     * Set by destructCallback so later load callbacks are ignored; cleared by the next
     * bidQueryPrice or preloadCacheAd.
     */
    private boolean isHangup = false; //是否挂起
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    public AdAdapterBannerBigoBid() {
    }

    @Override
    public void init(Activity activity, String adPlatform, String unitid, int adPosKey) {
        super.init(activity, adPlatform, unitid, adPosKey);

        // The banner starts hidden and becomes visible only in showCurrentAd.
        hideBanner();
    }

    //region basic functions 基础函数
    //广告点击，关闭，显示,出错等时间的回调监听
    private void bindAdListener(BannerAd _bannerAd) {
      // Forwards the SDK's display events to the base class callbacks; a click also pauses the
      // game.
      _bannerAd.setAdInteractionListener(new AdInteractionListener() {
        @Override
        public void onAdError(AdError error) {
          // A display error is reported as a close, so the banner is not taken as showing.
          onSdkAdClosed();
          error.getMessage();
        }

        @Override
        public void onAdClicked() {
          onSdkAdClicked();
          onPauseGameByAd();
        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdOpened() {
          onSdkAdShowing();
        }

        @Override
        public void onAdClosed() {
            //用户关闭了广告
            onSdkAdClosed();
        }
      });
    }

    /**
     * Clears the chosen layout first so it holds only this ad's view; bannerAd must be non-null,
     * which showCurrentAd checks.
     */
    public void addView() {
        if (!isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(bannerAd.adView());
        } else {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(bannerAd.adView());
        }
    }
    //endregion


    @Override
    public void bidQueryPrice() {
        // 请求广告填充
        isHangup = false;
        if (isQueryingPrice)
            return;

        isQueryingPrice = true;

        // A query still pending becomes stale here: after destructCallback and a new call, query
        // 1's late callback sees queryId 2 and is dropped, even though isHangup is false again.
        final int query = ++queryId;

        BannerAdRequest adRequest = new BannerAdRequest.Builder()
                .withSlotId(adapterKey)
                .withAdSizes(AdSize.BANNER)
                .build();
        BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<BannerAd>() {
                    @Override
                    public void onError(AdError error) {
                        if (isHangup || query != queryId)
                            return;
                        isQueryingPrice = false;
                        error.getMessage();
                        error.getCode();
                        OnSdkPriceError("query price fail : "+error.getMessage());
                    }

                    @Override
                    public void onAdLoaded(BannerAd _bannerAd) {
                        if (isHangup || query != queryId)
                            return;
                        // Cleared before the null and price checks so a failed result still lets
                        // the next bidQueryPrice run.
                        isQueryingPrice = false;
                        if (_bannerAd == null){
                            OnSdkPriceError("banner null when loaded");
                            return;
                        }
                        // The loaded ad goes into the cache slot, leaving the banner on screen
                        // untouched until swap(); its listener is bound now so clicks are reported
                        // once it is shown. The ad it replaces is off screen and is released.
                        if (bannerAdCache != null)
                            bannerAdCache.destroy();
                        bannerAdCache = _bannerAd;
                        bindAdListener(bannerAdCache);

                        // A missing bid becomes -1 and takes the error path; a bid of 1.25 is
                        // reported as 1.25f.
                        double price = (_bannerAd.getBid() == null) ? -1 : _bannerAd.getBid().getPrice();
                        if (price < 0) {
                            OnSdkPriceError("price is 0.");
                            return;
                        }

                        OnSdkPriceReady((float) price);
                    }
                }).build();
        // The load is asynchronous; its result arrives in one of the two callbacks above.
        bannerAdLoader.loadAd(adRequest);
    }

    @Override
    public void preloadCacheAd() {
        isHangup = false;
        onSdkAdStartLoading();
        // Reports a start and an immediate finish with no request, because bidQueryPrice already
        // fetched the ad.
        onSdkAdLoaded();
    }

    @Override
    public void showCurrentAd() {
        // With no swapped-in ad this returns without any callback.
        if (bannerAd == null)
            return;

        addView();
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void notifyWin(float myPrice) {
        if (bannerAdCache != null && bannerAdCache.getBid() != null)
            bannerAdCache.getBid().notifyWin(myPrice, "");
    }

    @Override
    public void notifyLoss(float winPrice) {
        if (bannerAdCache != null && bannerAdCache.getBid() != null)
            bannerAdCache.getBid().notifyLoss(winPrice, "", 0);
    }

    @Override
    public void destructCallback() {
        // Loads already started keep running in the SDK, and their callbacks are dropped by the
        // isHangup check; clearing isQueryingPrice lets the next bidQueryPrice start a fresh
        // request.
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void swap() {
        // After the swap, the previously displayed ad sits in the cache slot and is destroyed by
        // the next successful load or by onDestroy.
        BannerAd tmp = bannerAd;
        bannerAd = bannerAdCache;
        bannerAdCache = tmp;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (bannerAdCache != null) {
            bannerAdCache.destroy();
            bannerAdCache = null;
        }
    }
}
