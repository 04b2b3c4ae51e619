/*
 * Runs one bidding round for a rewarded video ad. bidQueryPrice loads an ad through the SDK, keeps
 * it in mRewardVideoAd and reports its bid price or an error, and notifyWin and notifyLoss pass
 * the auction result to that ad's bid. show attaches listeners and plays the ad. The SDK's reward
 * event only sets a flag, and the close event reads that flag to choose between a reward callback
 * and a plain close. isQueryingPrice, isHangup and queryId gate the asynchronous load callbacks.
 */
package com.facebook.appevents.a.adapter.bigo.bidding;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

/**
 * Bigo广告的激励视频广告对接
 */
public class AdAdapterVideoBigoBid extends AdAdapter implements IAdBidding {
    /**
     * Latest loaded ad, used both for bidding and for showing; a new load destroys the previous
     * one.
     */
    private RewardVideoAd mRewardVideoAd;

    private boolean isQueryingPrice = false;  //是否请求中
    private boolean isHangup = false; //是否挂起
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    /**
     * Set only by onAdRewarded, cleared by bidQueryPrice and onAdError, and read only in
     * onAdClosed.
     */
    private boolean isAdRewardGot = false; //拿到广告奖励

    public AdAdapterVideoBigoBid() {
    }

    @Override
    public void init(Activity activity, String adPlatform, String unitid, int adPosKey) {
        super.init(activity, adPlatform, unitid, adPosKey);
    }


    @Override
    public void bidQueryPrice() {
        // 请求广告填充
        isHangup = false;
        // Reset before the in-flight check, so even a call that returns early clears a reward left
        // from the last show.
        isAdRewardGot = false;
        if (isQueryingPrice)
            return;

        isQueryingPrice = true;

        // Callbacks compare their captured number with this counter, so a response to any older
        // query is ignored.
        final int query = ++queryId;

        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(adapterKey)
                .build();
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onError(AdError adError) {
                        if (isHangup || query != queryId)
                            return;
                        isQueryingPrice = false;
                        adError.getMessage();
                        adError.getCode();
                        OnSdkPriceError("query price fail : "+adError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(RewardVideoAd _rewardVideoAd) {
                        if (isHangup || query != queryId)
                            return;
                        isQueryingPrice = false;
                        // A missing bid gives -1; for example, a price of 2.5 is reported as 2.5f.
                        double price = (_rewardVideoAd.getBid() == null) ? -1 : _rewardVideoAd.getBid().getPrice();
                        // The ad is stored before the price check so notifyLoss below can reach
                        // its bid; the one it replaces is released.
                        if (mRewardVideoAd != null)
                            mRewardVideoAd.destroy();
                        mRewardVideoAd = _rewardVideoAd;
                        if (price < 0) {
                            OnSdkPriceError("price is 0.");
                            // With a missing bid the guard in notifyLoss skips this call; a bid
                            // with a negative price receives that price as winPrice.
                            notifyLoss((float) price);
                            return;
                        }

                        OnSdkPriceReady((float) price);
                    }
                }).build();
        rewardVideoAdLoader.loadAd(adRequest);
    }

    @Override
    public void preload() {
        isHangup = false;
        onSdkAdStartLoading();
        // Only signals a load; the ad was fetched during bidding.
        onSdkAdLoaded();
    }

    @Override
    public void show() {
        // With no ad, a close is reported at once so the show flow still ends.
        if (mRewardVideoAd == null) {
            onSdkAdClosed();
            return;
        }

        // The listener is replaced on every show; opening and clicking both pause the game.
        mRewardVideoAd.setAdInteractionListener(new RewardAdInteractionListener() {
            @Override
            public void onAdError(AdError error) {
                // A display error cancels any reward already flagged, so the error never grants
                // one.
                isAdRewardGot = false;
                onSdkAdClosed();
                error.getMessage();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                //广告点击以后暂停游戏
                onPauseGameByAd();
            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdOpened() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClosed() {
                //用户关闭了广告
                if(isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }

            }

            @Override
            public void onAdRewarded() {
                // Only flags the reward here; it is reported when the ad closes.
                isAdRewardGot = true;
            }
        });

        mRewardVideoAd.show();
    }

    @Override
    public void notifyWin(float myPrice) {
        if (mRewardVideoAd != null && mRewardVideoAd.getBid() != null)
            mRewardVideoAd.getBid().notifyWin(myPrice, "");
    }

    @Override
    public void notifyLoss(float winPrice) {
        if (mRewardVideoAd != null && mRewardVideoAd.getBid() != null)
            mRewardVideoAd.getBid().notifyLoss(winPrice, "", 0);
    }

    @Override
    public void destructCallback() {
        // Pending loads are not cancelled; their callbacks are ignored through isHangup, and a
        // fresh query may start.
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void onDestroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }
}
