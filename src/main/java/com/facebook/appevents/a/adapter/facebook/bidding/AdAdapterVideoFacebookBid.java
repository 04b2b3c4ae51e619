/*
 * Facebook bidding rewarded video: bidQueryPrice creates and loads an ad whose one listener serves
 * both the query and the later showing. A load stores the ad and reports its price, the impression
 * reports showing, completion sets isAdRewardGot, and closing reports a reward or a plain close by
 * that flag. preload only reports a load; show resets the flag and shows the stored ad. queryId
 * and isHangup drop load results of superseded or abandoned queries.
 */
package com.facebook.appevents.a.adapter.facebook.bidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

/**
 * Facebook bidding rewarded video, as the Bigo one: the price query loads the ad, and preload reports it
 * loaded. On close, a completed video is
 * reported as the reward instead of the close. Facebook takes no win or loss notice here.
 */
public class AdAdapterVideoFacebookBid extends AdAdapter implements IAdBidding {
    private RewardedVideoAd ad;
    private boolean isQueryingPrice = false;
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped
    /**
     * Reset at the start of every show, before the ad check, so a completion from an earlier
     * showing is not reported again.
     */
    private boolean isAdRewardGot = false;

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        // Example: query 7 is loading, destructCallback runs and query 8 starts; query 7's late
        // result sees 7 != 8 and returns.
        final int query = ++queryId;
        final RewardedVideoAd loading = new RewardedVideoAd(activity, adId);
        loading.loadAd(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad loaded, AdError error) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                OnSdkPriceError("query price fail : " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                // Kept even without a price, so it can still be shown while the bidder gets an
                // error.
                ad = loading;
                if (loaded.getBidPrice() == null) {
                    OnSdkPriceError("no price");
                    return;
                }
                OnSdkPriceReady(loaded.getBidPrice().floatValue());
            }

            @Override
            public void onAdClicked(Ad loaded) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                isAdRewardGot = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }
        });
    }

    @Override
    public void preload() {
        isHangup = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    @Override
    public void show() {
        // With no ad to show, a close is reported so the caller's show flow still finishes.
        isAdRewardGot = false;
        if (ad == null || !ad.show()) {
            // Also reached when ad.show() returns false; the stored ad is kept for a later show.
            onSdkAdClosed();
        }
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
}
