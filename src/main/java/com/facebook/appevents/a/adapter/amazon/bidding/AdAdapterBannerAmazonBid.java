/*
 * Runs a two-stage bidding flow for a 320x50 banner. bidQueryPriceWithPlatformAdapter asks the SDK
 * for a bid, keeps the response and reports its price point to the platform adapter.
 * preloadCacheAd(String) then renders that response into a new view held in oldAdView. swap moves
 * it into curAdView, which showCurrentAd attaches to the layout, so the expected order is query,
 * preload, swap, show. isHangUp, set by destructCallback and cleared on each preload, mutes load
 * callbacks once the caller has detached.
 */
package com.facebook.appevents.a.adapter.amazon.bidding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import logging.Logger2;

import format.MapUtils;

import ads.BidError;
import ads.DtbCommonUtils;
import ads.DtbMarker;
import ads.BidCallback;
import ads.MraidHandler;
import ads.OmidWorker;
import ads.BidResponse;
import ads.AdSlot;
import ads.DtbAdView;

import mraid.MraidListenerAdapter;

import utils.AppUtils;

public class AdAdapterBannerAmazonBid extends AdAdapterBanner implements IAdBidding {
    /**
     * Last successful bid response; null after a failed bid, and preload refuses to load without
     * it.
     */
    private BidResponse AdResponse;
    /**
     * View attached for display; only swap puts a view here.
     */
    private DtbAdView curAdView = null;
    /**
     * Staging view loaded from the last bid; after swap it holds the previously shown view
     * instead.
     */
    private DtbAdView oldAdView = null;
    private boolean  isHangUp = false;

    private void log(String msg)
    {
        AppUtils.logInfo("Amazon Banner Bid : " + adId + " : " + msg );
    }

    /**
     * Destroys only the staging view; the displayed view is left alone.
     */
    private void freeAd()
    {
        if (oldAdView != null)
        {
            oldAdView.destroy();
            oldAdView = null;
        }
    }

    @Override
    public void init(Activity activity, String suit, String adId, int idx) {
        super.init(activity, suit, adId, idx);
        // The banner starts hidden until showBanner or showCurrentAd makes it visible.
        hideBanner();
    }

    @Override
    public void onDestroy()
    {
        log("Destroy.");
        // Both views need destroying, since freeAd handles only oldAdView.
        if (curAdView != null)
        {
            curAdView.destroy();
            curAdView = null;
        }
        freeAd();
        super.onDestroy();
    }

    @Override
    public void bidQueryPrice()
    {
        // This form has no platform adapter to report a price to, so it only logs.
        log("Wrong! Call wrong query price method!!");
    }

    public void bidQueryPriceWithPlatformAdapter(AdPlatformAdapter platformAdapter) {
        log("query price start");
        final OmidWorker dtbAdLoader = new OmidWorker();
        // The slot is fixed at 320x50 for this adId.
        dtbAdLoader.setAdSlot(new AdSlot(320, 50, 1, adId));
        final AdPlatformAdapter adapter = platformAdapter;
        final BidCallback bdlis = new BidCallback() {
            @Override
            public void onFailure(BidError error) {
                // Clearing the response makes a later preload report "no ready price data" rather
                // than load an old bid.
                AdResponse = null;
                log("fail to load Amazon bid : " + error.message + " Code: " + MapUtils.errorCodeToString( error.code ));
                adapter.onGotQueryInfoFailed(adapterKey);
            }

            @Override
            public void onSuccess(BidResponse bidResponse) {
                // The price point is forwarded as this adapter's bid, keyed by adapterKey.
                final String pricepoint = DtbCommonUtils.getPricePoint(bidResponse);
                log("query price finished with encoding price : " + pricepoint);
                AdResponse = bidResponse;
                adapter.onGotQueryInfo(adapterKey, pricepoint);
            }
        };
        dtbAdLoader.requestBid(bdlis);
    }

    @Override
    public void preloadCacheAd(){}

    @Override
    public void preloadCacheAd(String uuid)
    {
        // Each preload re-enables the load callbacks that destructCallback muted.
        isHangUp = false;
        if (AdResponse == null)
        {
            onSdkAdLoadError(false, "no ready price data");
            log("preloading ad error");
            return;
        }
        // After a swap, oldAdView is the previously displayed view, so this destroys it before a
        // new one is staged.
        freeAd();
        final DtbMarker adListener = new DtbMarker() {
            @Override
            public void onAdLoaded(View adView)
            {
                // Results that arrive after destructCallback are dropped so a detached caller gets
                // no load events.
                if (isHangUp) return;
                log("loaded");
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailed(View adView)
            {
                if (isHangUp) return;
                log("load ad failed");
                onSdkAdLoadError(false, "load fail");
                // The failed staging view is destroyed and cleared.
                freeAd();
            }

            @Override
            public void onAdClicked(View adView)
            {
                log("clicked");
                onSdkAdClicked();
                // Clicks and leaving the app both pause the game through onPauseGameByAd.
                onPauseGameByAd();
            }

            @Override
            public void onAdOpen(View adView)
            {
                log("open");
            }

            public void onImpressionFired(View adView)
            {
                log("onImpressionFired");
            }

            @Override
            public void onAdClosed(View adView)
            {
                log("close");
                onSdkAdClosed();
            }

            @Override
            public void onAdError(View adView)
            {

            }

            @Override
            public void onAdLeftApplication(View adView){
                log("leave app");
                onPauseGameByAd();
            }
        };

        DtbAdView dtbAdView = new DtbAdView(this.activity);
        try {
            // The listener reaches the view through an MRAID listener adapter that the handler
            // below also holds.
            dtbAdView.setMraidListenerAdapter(new MraidListenerAdapter(dtbAdView.getBidId(), adListener));
            MraidListenerAdapter mraidListenerAdapter = (MraidListenerAdapter) dtbAdView.getMraidListenerAdapter();
            MraidHandler mraidHandler = new MraidHandler(dtbAdView);
            MraidHandler.counter.incrementAndGet();
            mraidHandler.listenerAdapter = mraidListenerAdapter;
            dtbAdView.setMraidHandler(mraidHandler);
            dtbAdView.load();
        } catch (RuntimeException runtimeException) {
            Logger2.log(1, 1, "Fail to initialize DTBAdView class with DTBAdBannerListener", runtimeException);
        }
        final DtbAdView load = dtbAdView;
        // The new view becomes the staging view that swap later moves to display.
        this.oldAdView = load;

        log("preloading ad.");

        Bundle bundle = AdResponse.toBundle();
        // The kept bid response is loaded as a bundle with a null second argument.
        oldAdView.loadAd(bundle, null);
        // Loading start is reported now; the outcome arrives later through adListener.
        onSdkAdStartLoading();
    }

    @Override
    public void showBanner()
    {
        adLayout.setVisibility(View.VISIBLE);
        log("Show.");
    }

    @Override
    public void showCurrentAd()
    {
        // With no swapped-in view, showing is still reported but nothing is attached.
        if (this.curAdView == null) {
            onSdkAdShowing();
            log("Current view is null.");
            return;
        }
        log("show.");
        // The view is attached before the layout becomes visible.
        addView();
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
    }

    @Override
    public void notifyWin(float eCPM)
    {
        // Win and loss only log; nothing is passed on to the SDK.
        log("notify win.");
    }

    @Override
    public void notifyLoss(float winnerEcpm)
    {
        log("notify loss.");
    }

    @Override
    public void swap()
    {
        log("Swap.");
        // The views are exchanged rather than copied, so the old displayed view waits in oldAdView
        // until the next preload destroys it.
        DtbAdView tmp = this.curAdView;
        this.curAdView = this.oldAdView;
        this.oldAdView = tmp;
    }

    @Override
    public void destructCallback()
    {
        log("Destruct Callback.");
        isHangUp = true;
    }

    private void addView()
    {
        log("add View");
        // The container is chosen by whether a background-image banner is in use; only that
        // container is cleared and refilled.
        if ( !isBannerWithBackgroundImage())
        {
            adViewLayout.removeAllViews();
            adViewLayout.addView(curAdView, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else
        {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(curAdView, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
