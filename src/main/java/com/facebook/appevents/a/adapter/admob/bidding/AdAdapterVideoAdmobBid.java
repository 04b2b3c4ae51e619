/*
 * Admob bidding rewarded video: bidQueryPrice loads a rewarded ad and, on success, stores it and
 * reports its bid price. preload makes no request and reports a load at once. show attaches the
 * full-screen callback, starts the ad with a reward listener and clears the field. The listener
 * sets isAdRewardGot, which the dismiss callback reads to report a reward or a plain close.
 * queryId and isHangup drop callbacks of superseded or abandoned queries, and isQueryingPrice
 * keeps one query in flight.
 */
package com.facebook.appevents.a.adapter.admob.bidding;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Admob bidding rewarded video, as the Bigo one: the price query loads the ad, and preload
 * reports it loaded. On close, a reward earned while showing is reported instead of the close.
 * Admob takes no win or loss notice.
 */
public class AdAdapterVideoAdmobBid extends AdAdapter implements IAdBidding {
    private RewardedAd ad;
    private boolean isQueryingPrice = false;
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped
    /**
     * Reset at each show so a reward of an earlier showing is not reported again.
     */
    private boolean isAdRewardGot = false;

    @Override
    public void bidQueryPrice() {
        isHangup = false;
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        // Example: query 3 is loading when destructCallback runs and query 4 starts; query 3's
        // late callback sees 3 != 4 and returns.
        final int query = ++queryId;
        RewardedAd.load(activity, adId, new AdRequest.Builder().build(), new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                ad = loaded;
                // The ad is kept even without a price; only the price report turns into an error.
                if (loaded.getBidPrice() == null) {
                    OnSdkPriceError("no price");
                    return;
                }
                OnSdkPriceReady(loaded.getBidPrice().floatValue());
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                OnSdkPriceError("query price fail : " + error.getMessage());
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
        // No stored ad, or it was already shown: a close is reported so the show flow still ends.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        isAdRewardGot = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onSdkAdClosed();
            }
        });
        ad.show(activity, () -> isAdRewardGot = true);
        // Cleared so the same ad is never shown twice.
        ad = null;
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
