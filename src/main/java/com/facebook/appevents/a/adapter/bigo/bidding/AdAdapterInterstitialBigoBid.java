/*
 * Runs one bidding round for an interstitial ad. bidQueryPrice asks the SDK for an ad, keeps it in
 * mInterstitialAd and reports its bid price or an error, and notifyWin and notifyLoss pass the
 * auction result to that ad's bid. show attaches display listeners and shows it. Unlike the
 * banner, a single slot serves both bidding and showing. isQueryingPrice, isHangup and queryId
 * gate the asynchronous load callbacks, and preload only reports a load that has already happened.
 */
package com.facebook.appevents.a.adapter.bigo.bidding;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

/**
 * Bigo广告的插屏广告对接
 */
public class AdAdapterInterstitialBigoBid extends AdAdapter implements IAdBidding {
    /**
     * Latest loaded ad; each successful load destroys the previous one and replaces it, and
     * onDestroy clears it.
     */
    InterstitialAd mInterstitialAd;

    private boolean isQueryingPrice = false;  //是否请求中
    private boolean isHangup = false; //是否挂起
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    public AdAdapterInterstitialBigoBid() {
    }

    @Override
    public void init(Activity activity, String adPlatform, String unitid, int adPosKey) {
        super.init(activity, adPlatform, unitid, adPosKey);
    }


    @Override
    public void bidQueryPrice() {
        // 请求广告填充
        isHangup = false;
        if (isQueryingPrice)
            return;

        isQueryingPrice = true;

        // Each callback compares its captured number with this counter, so a response to any query
        // older than the latest is ignored.
        final int query = ++queryId;

        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(adapterKey)
                .build();
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onError(AdError error) {
                        if (isHangup || query != queryId)
                            return;
                        // Cleared before reporting so the next bidQueryPrice can send a request.
                        isQueryingPrice = false;
                        error.getMessage();
                        error.getCode();
                        OnSdkPriceError("query price fail : "+error.getMessage());
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd _interstitialAd) {
                        if (isHangup || query != queryId)
                            return;
                        isQueryingPrice = false;
                        // A missing bid gives -1 and takes the error path; a price of 0.8 passes
                        // and is reported as 0.8f.
                        double price = (_interstitialAd.getBid() == null) ? -1 : _interstitialAd.getBid().getPrice();
                        // The ad is stored before the price check so notifyLoss below can reach
                        // its bid; the one it replaces is released.
                        if (mInterstitialAd != null)
                            mInterstitialAd.destroy();
                        mInterstitialAd = _interstitialAd;
                        if (price < 0) {
                            OnSdkPriceError("price is 0.");
                            // If the bid was missing, the guard in notifyLoss makes this do
                            // nothing; only a bid with a negative price gets the loss, with that
                            // price as winPrice.
                            notifyLoss((float) price);
                            return;
                        }

                        OnSdkPriceReady((float) price);
                    }
                }).build();
        interstitialAdLoader.loadAd(adRequest);
    }

    @Override
    public void preload() {
        isHangup = false;
        // Reports start and finish together; the ad was already fetched during bidding.
        onSdkAdStartLoading();
        onSdkAdLoaded();
    }

    @Override
    public void show() {
        // Without an ad, a close is reported at once so the caller does not wait for a show.
        if (mInterstitialAd == null) {
            onSdkAdClosed();
            return;
        }

        // A new listener is set on each show, replacing the earlier one; both opening and clicking
        // pause the game.
        mInterstitialAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(AdError error) {
                // A display error ends the show as a close, so the caller's show flow finishes.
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
                onSdkAdClosed();
            }
        });

        // Called after the listener is attached so the opened and closed events are caught.
        mInterstitialAd.show();
    }

    @Override
    public void notifyWin(float myPrice) {
        if (mInterstitialAd != null && mInterstitialAd.getBid() != null)
            mInterstitialAd.getBid().notifyWin(myPrice, "");
    }

    @Override
    public void notifyLoss(float winPrice) {
        if (mInterstitialAd != null && mInterstitialAd.getBid() != null)
            mInterstitialAd.getBid().notifyLoss(winPrice, "", 0);
    }

    @Override
    public void destructCallback() {
        // Loads already in flight are not cancelled; their callbacks are dropped by the isHangup
        // check, and the cleared flag lets a new query start.
        isHangup = true;
        isQueryingPrice = false;
    }

    @Override
    public void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
