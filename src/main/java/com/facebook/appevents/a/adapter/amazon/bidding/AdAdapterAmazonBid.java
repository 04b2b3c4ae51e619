/*
 * Routes a bid price request for an ad ID to the banner or interstitial bidding adapter registered
 * for it, passing this platform adapter so the price comes back here, and sets up the ad SDK
 * context in init. A request is made only after init has marked AppContext initialized.
 * mapAdapter, keyed by ad ID, is shared state from the base class.
 */
package com.facebook.appevents.a.adapter.amazon.bidding;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.cfg.AdShowType;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

import ads.AppContext;

import utils.AppUtils;

public class AdAdapterAmazonBid extends AdPlatformAdapter {

    @Override
    public void generateRequestTiming(String adId, int showType)
    {
        // Without the flag set in init, no request is made and no failure callback reaches the
        // platform adapter.
        if (!AppContext.isInitialized())
        {
            AppUtils.logError("Amazon SDK init fail");
            return;
        }

        AdAdapter adapter = mapAdapter.get(adId);
        // An unregistered adId is ignored without logging.
        if (null ==  adapter) return;

        AdShowType adShowType = AdShowType.getByInteger(showType);
        if (adShowType == AdShowType.Unknown)
            return;

        // The two show-type checks are separate ifs, so any other known show type makes no
        // request.
        if (adShowType == AdShowType.BANNER)
        {
            if (adapter instanceof AdAdapterBannerAmazonBid)
            {
                ((AdAdapterBannerAmazonBid)adapter).bidQueryPriceWithPlatformAdapter(this);
            }
            else
            {
                AppUtils.logError("Adapter not instanceof Amazon " + adShowType.getName());
            }
        }

        if (adShowType == AdShowType.INTERSTITIAL)
        {
            if (adapter instanceof AdAdapterInterstitialAmazonBid)
            {
                ((AdAdapterInterstitialAmazonBid)adapter).bidQueryPriceWithPlatformAdapter(this);
            }
            else
            {
                AppUtils.logError("Adapter not instanceof Amazon " + adShowType.getName());
            }
        }
    }

    @Override
    public void init(Activity activity, int platformId, String appId)
    {
        super.init(activity, platformId, appId);
        try {
            // The initialized flag is set here only after initialize returns without throwing.
            AppContext.initialize(activity, appId);
            AppContext.initialized = true;
            Map<String, String> globalCustomAttributes = new HashMap<>();
            try {
                // This failure is caught on its own so it does not reach the outer catch and log
                // the init as failed.
                AppContext.addCustomAttribute("mediationName", "OTHER");
            } catch (RuntimeException runtimeException) {
                Logger2.log(2, 1, "Fail to execute addCustomAttribute method", runtimeException);
            }

            AppUtils.logInfo("SDK initial succeed.");
        } catch (Exception exc) {
            AppUtils.logError("SDK initial fail. Please check appId");
        }
    }
}
