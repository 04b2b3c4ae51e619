/*
 * Runs a price bid with a Pangle rewarded ad. bidQueryPrice loads the ad and reports the price
 * from its extra info, and the outcome goes to that ad through notifyWin or notifyLoss. preload
 * only reports a load, and show plays the ad once, reporting a reward or a close on dismiss.
 * queryId and isHangup drop late callbacks of abandoned or replaced queries, and isAdRewardGot
 * links the reward and dismiss callbacks of one show.
 */
package com.facebook.appevents.a.adapter.pangle.bidding;

import com.bytedance.sdk.openadsdk.api.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

/**
 * Pangle bidding rewarded video, as the Bigo one: the price query loads the ad, its price coming
 * from the ad's extra info, and preload reports it loaded. On close, a reward earned while showing
 * is reported instead of the close.
 */
public class AdAdapterVideoPangleBid extends AdAdapter implements IAdBidding {
    private PAGRewardedAd ad;
    private boolean isQueryingPrice = false;
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped
    private boolean isAdRewardGot = false;

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        // A call made while a query is running just clears isHangup; the running query's result is
        // still used.
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        final int query = ++queryId;
        PAGRewardedAd.loadAd(adId, new PAGLoadListener<PAGRewardedAd>() {
            @Override
            public void onAdLoaded(PAGRewardedAd loaded) {
                // Drops results that arrive after destructCallback or after a newer query has
                // started. For example, with query 3 stopped and query 4 running, a late load from
                // query 3 returns here.
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                ad = loaded;
                Object price = loaded.getMediaExtraInfo().get("price");
                // Without a Double price the bid fails, although the ad stays in the field and can
                // still be shown.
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
    public void preload() {
        isHangup = false;
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    @Override
    public void show() {
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        // Reset for each show so that an earlier reward does not turn this dismiss into a reward.
        isAdRewardGot = false;
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissed() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onUserEarnedReward() {
                isAdRewardGot = true;
            }
        });
        ad.show(activity);
        // Cleared so the ad plays once; notifyWin and notifyLoss then do nothing until a new query
        // loads an ad.
        ad = null;
    }

    @Override
    public void notifyWin(float price) {
        if (ad != null)
            ad.win((double) price);
    }

    @Override
    public void notifyLoss(float winPrice) {
        if (ad != null)
            ad.loss((double) winPrice, "", "");
    }

    @Override
    public void destructCallback() {
        isHangup = true;
        isQueryingPrice = false;
    }
}
