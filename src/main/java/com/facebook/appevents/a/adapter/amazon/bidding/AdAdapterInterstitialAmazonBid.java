/*
 * Runs a two-stage bidding flow for an interstitial. bidQueryPriceWithPlatformAdapter asks the SDK
 * for a bid, keeps the response and reports its price point to the platform adapter.
 * preload(String) then builds a DtbInterstitial holding the activity and a DtbAdView wired to a
 * listener, and loads the bid's HTML template into it. show puts that interstitial into a static
 * cache keyed by its hashCode and starts DTBInterstitialActivity with that key after preparing the
 * view's controller. isHangUp, set by destructCallback and cleared on each preload, mutes load
 * callbacks.
 */
package com.facebook.appevents.a.adapter.amazon.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amazon.device.ads.DTBInterstitialActivity;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import logging.Logger2;

import format.MapUtils;

import ads.BidError;
import ads.BidCallback;
import ads.BidResponse;
import ads.DtbCommonUtils;
import ads.DtbInterstitial;
import ads.DtbInterstitialListener;
import ads.OmidWorker;
import ads.InterstitialSlot;
import ads.DtbAdView;

import utils.AppUtils;

public class AdAdapterInterstitialAmazonBid extends AdAdapter implements IAdBidding {
    /**
     * Interstitial built by the last preload; freeAd destroys its view and sets it to null.
     */
    private DtbInterstitial interstitial;

    /**
     * Response from the last successful bid; null after a failed one, and preload requires it.
     */
    private BidResponse AdResponse;
    private boolean isHangUp = false;

    private void log(String message) {
        AppUtils.logInfo("Amazon Interstitial Bid : " + adId + " : " + message);
    }

    @Override
    public void init(Activity activity, String suit, String adId, int idx) {
        super.init(activity, suit, adId, idx);
    }

    @Override
    public void bidQueryPrice()
    {
        // This form has no platform adapter to report a price to, so it only logs.
        log("Wrong! Call wrong query price method!!");
    }

    public void bidQueryPriceWithPlatformAdapter(AdPlatformAdapter platformAdapter) {
        log("Amazon query price start");
        final OmidWorker dtbAdLoader = new OmidWorker();
        // The slot is built for this adId with the values passed unchanged.
        dtbAdLoader.setAdSlot(new InterstitialSlot(9999, 9999, 2, adId));
        final AdPlatformAdapter adapter = platformAdapter;
        final BidCallback bdlis = new BidCallback() {
            @Override
            public void onFailure(BidError error) {
                // Clearing the response makes a later preload fail with "Amazon no ready price
                // data" instead of loading an old bid.
                AdResponse = null;
                log("fail to load Amazon bid : " + error.message + " Code: " + MapUtils.errorCodeToString(error.code));
                adapter.onGotQueryInfoFailed(adapterKey);
            }

            @Override
            public void onSuccess(BidResponse dtbBaseAdResponse) {
                // The price point is forwarded as this adapter's bid, keyed by adapterKey.
                final String pricepoint = DtbCommonUtils.getPricePoint(dtbBaseAdResponse);
                log(" query price finished with encoding price : " + pricepoint);
                AdResponse = dtbBaseAdResponse;
                adapter.onGotQueryInfo(adapterKey, pricepoint);
            }
        };
        dtbAdLoader.requestBid(bdlis);
    }

    /**
     * The no-argument form does nothing; only preload(String) loads.
     */
    @Override
    public void preload()
    {
    }

    @Override
    public void preload(String uuid)
    {
        // Each preload re-enables the load callbacks that destructCallback muted.
        isHangUp = false;
        if (AdResponse == null)
        {
            log("preloading ad error, no ready price data.");
            onSdkAdLoadError(false, "Amazon no ready price data");
            return;
        }
        log("preloading ad.");

        // Releases the previous interstitial before a new one is built.
        freeAd();
        final DtbInterstitialListener adListener = new DtbInterstitialListener() {
            @Override
            public void onAdLoaded(View adView)
            {
                // Results that arrive after destructCallback are dropped.
                if (isHangUp) return;
                log("loaded.");
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailed(View adView)
            {
                if (isHangUp) return;
                log("load Ad Failed.");
                // The interstitial is kept on failure; the next preload or onDestroy frees it.
                onSdkAdLoadError(false, "load fail");
            }

            @Override
            public void onAdClicked(View adView)
            {
                log("clicked.");
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdOpen(View adView)
            {
                // Opening pauses the game, as clicks and leaving the app also do.
                onPauseGameByAd();
                log("showing.");
            }

            public void onImpressionFired(View adView)
            {
                log("onImpressionFired.");
            }

            @Override
            public void onAdClosed(View adView)
            {
                log("closed.");
                onSdkAdClosed();
            }

            @Override
            public void onAdError(View adView)
            {

            }

            @Override
            public void onAdLeftApplication(View adView){
                log("leave app.");
                onPauseGameByAd();
            }

            @Override
            public void onVideoCompleted(View adView){

            }
        };
        final Activity activity = this.activity;
        DtbInterstitial interstitial = new DtbInterstitial();
        try {
            // The activity stored here is the context show later uses to start the interstitial
            // activity.
            interstitial.context = activity;
            DtbAdView adView = new DtbAdView(activity, adListener);
            interstitial.adView = adView;
        } catch (RuntimeException runtimeException) {
            Logger2.log(1, 1, "Fail to initialize DTBAdInterstitial class", runtimeException);
        }
        this.interstitial = interstitial;

        Bundle extraDataBundle = AdResponse.toBundle();
        try {
            // The HTML template is read from the bundle key "bid_html_template", falling back to
            // an empty string when absent.
            String adHtml = extraDataBundle.getString("bid_html_template", "");
            this.interstitial.adView.loadAd(extraDataBundle, adHtml);
        } catch (RuntimeException runtimeException) {
            Logger2.log(1, 1, "Fail to execute fetchAd method with extraData argument", runtimeException);
        }
        // Loading start is reported now; the outcome arrives later through adListener.
        onSdkAdStartLoading();
    }

    @Override
    public void notifyWin(float eCPM)
    {
        log("notify win.");
    }

    @Override
    public void notifyLoss(float winnerEcpm)
    {
        log("notify loss.");
    }

    @Override
    public void show()
    {
        // With no interstitial, closed is reported so the caller moves on.
        if (interstitial != null)
        {
            // Showing is reported before the checks below, so it is reported even when the
            // activity is not started.
            onSdkAdShowing();
            Context context = interstitial.context;
            DtbAdView currentAdView = interstitial.adView;
            try {
                // Without a controller the interstitial cannot be prepared, so show stops here.
                if (currentAdView.getController() == null) {
                    Logger2.log(1, 1, "There is no controller before showing the interstitial ad", null);
                    return;
                }
                Intent intent = new Intent(context, DTBInterstitialActivity.class);
                // The static cache lets the started activity find this instance from the
                // "INTERSTITIAL_CACHE_KEY" extra.
                DtbInterstitial.interstitialCache.put(interstitial.hashCode(), interstitial);
                intent.putExtra("INTERSTITIAL_CACHE_KEY", interstitial.hashCode());

                // The controller is prepared before the activity starts.
                currentAdView.getController().prepareInterstitial();
                context.startActivity(intent);
            } catch (RuntimeException runtimeException) {
                Logger2.log(1, 1, "Fail to execute show method", runtimeException);
            }
        }
        else
        {
            onSdkAdClosed();
        }
    }

    private void freeAd()
    {
        if (interstitial != null)
        {
            // The interstitial may hold no view, so the view is checked before destroy.
            if (interstitial.adView != null)
                interstitial.adView.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // Releases the interstitial and its view.
        freeAd();
    }

    @Override
    public void destructCallback()
    {
        log("Destruct Callback");
        // Later load results are ignored until the next preload clears this flag.
        isHangUp = true;
    }
}
