/*
 * Admob bidding interstitial: bidQueryPrice loads an ad and, on success, stores it and reports its
 * bid price. preload makes no request and reports a load at once, since the query already loaded
 * the ad. show attaches the full-screen callback, shows the ad and clears the field, so each
 * loaded ad is shown once. queryId and isHangup drop callbacks of superseded or abandoned queries,
 * and isQueryingPrice keeps one query in flight.
 */
package com.facebook.appevents.a.adapter.admob.bidding;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Admob bidding interstitial, as the Bigo one: the price query loads the ad, and preload reports it
 * loaded. Admob takes no win or loss notice.
 */
public class AdAdapterInterstitialAdmobBid extends AdAdapter implements IAdBidding {
    private InterstitialAd ad;
    private boolean isQueryingPrice = false;
    private boolean isHangup = false;
    private int queryId = 0; // the latest query; callbacks of older ones are dropped

    @Override
    public void bidQueryPrice() {
        // A new query lifts the hang-up left by destructCallback, even if it then returns because
        // a query is still running.
        isHangup = false;
        if (isQueryingPrice)
            return;
        isQueryingPrice = true;
        // Each query captures its own id; a callback whose id is no longer the latest, or that
        // arrives after destructCallback, changes nothing.
        final int query = ++queryId;
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                if (isHangup || query != queryId)
                    return;
                isQueryingPrice = false;
                ad = loaded;
                // An ad loaded without a price is still kept and can be shown, though the bidder
                // receives an error.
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
        // With no stored ad, a close is reported so the show flow still ends.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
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
                onSdkAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onSdkAdClosed();
            }
        });
        ad.show(activity);
        // Cleared so a second show needs a new query; without one it reports a close.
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
