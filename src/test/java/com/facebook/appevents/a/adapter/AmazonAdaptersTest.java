/*
 * Tests of the platform adapter made for AdPlatformAdapter.AMAZON with a banner and an
 * interstitial adapter registered under slot-b and slot-i. generateRequestTiming starts a price
 * query for a key and a show type; its answer, with a size-and-price string, is recorded only
 * after idle, and preload then loads from that price or fails when there was none.
 * AppContext.initialized is set false before each platform is made.
 */
package com.facebook.appevents.a.adapter;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBInterstitialActivity;
import com.facebook.appevents.a.cfg.AdType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ads.AppContext;
import placeholder.AdPlaceholder;

public class AmazonAdaptersTest extends AdapterTestBase {
    /**
     * Show-type values passed to generateRequestTiming; the value 3 used in the last test matches
     * neither and is dropped.
     */
    private static final int BANNER = 1;
    private static final int INTERSTITIAL = 2;

    private AdPlatformAdapter amazon;
    private AdAdapter banner;
    private AdAdapter interstitial;

    @Before
    public void startAmazon() {
        AppContext.initialized = false;
        amazon = platform(AdPlatformAdapter.AMAZON, "amazon-app");
        banner = adapter(AdType.Amazon_Bid_Banner, "ab", "slot-b");
        interstitial = adapter(AdType.Amazon_Bid_Interstitial, "ai", "slot-i");
        amazon.addAdAdapter("slot-b", banner);
        amazon.addAdAdapter("slot-i", interstitial);
    }

    @Test
    public void bannerWithABidLoadsShowsAndReportsClicks() {
        AdPlaceholder.bidPrice = 2.0;
        // With price 2.0 the banner answer reads 320x50p2.0; the single click later yields
        // nativeOnAdClicked followed by two nativeOnPauseGameByAd calls.
        amazon.generateRequestTiming("ab", BANNER);
        idle();
        banner.preload("uuid");
        idle();
        banner.show();
        ((AdAdapterBanner) banner).adViewLayout.getChildAt(0).performClick();

        assertEquals(asList("nativeOnGotQueryInfo(ab,320x50p2.0)", "nativeOnAdStartLoading(ab)", "nativeOnAdLoaded(ab)",
                "nativeOnAdShow(ab,slot-b)", "nativeOnAdClicked(ab,slot-b)", "nativeOnPauseGameByAd(ab,slot-b)",
                "nativeOnPauseGameByAd(ab,slot-b)"), calls());
    }

    @Test
    public void bannerWithoutABidFailsItsQueryAndPreload() {
        // bidPrice stays null from the base setUp, so the query fails and preload reports a load
        // error instead of loading.
        amazon.generateRequestTiming("ab", BANNER);
        idle();
        banner.preload("uuid");

        assertEquals(asList("nativeOnGotQueryInfoFailed(ab)", "nativeOnAdLoadError(ab,false,no ready price data)"), calls());
    }

    @Test
    public void interstitialWithABidShowsInTheSdkActivity() {
        AdPlaceholder.bidPrice = 1.0;
        // An interstitial answer gives its size as 9999x9999, so a 1.0 price reads 9999x9999p1.0.
        amazon.generateRequestTiming("ai", INTERSTITIAL);
        idle();
        interstitial.preload("uuid");
        idle();
        // Show starts DTBInterstitialActivity rather than a dialog; the test builds that activity
        // from the started intent, clicks its content and runs it through pause, stop and destroy,
        // which yields the close call.
        interstitial.show();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DTBInterstitialActivity.class.getName(), started.getComponent().getClassName());
        // Declared in the manifest, so it can be started on a device.
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        ActivityController<DTBInterstitialActivity> shown = Robolectric.buildActivity(DTBInterstitialActivity.class, started).setup();
        ((ViewGroup) shown.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.pause().stop().destroy();

        assertEquals(asList("nativeOnGotQueryInfo(ai,9999x9999p1.0)", "nativeOnAdStartLoading(ai)", "nativeOnAdLoaded(ai)",
                "nativeOnAdShow(ai,slot-i)", "nativeOnPauseGameByAd(ai,slot-i)", "nativeOnAdClicked(ai,slot-i)",
                "nativeOnPauseGameByAd(ai,slot-i)", "nativeOnPauseGameByAd(ai,slot-i)", "nativeOnAdClosed(ai,slot-i)"), calls());
    }

    @Test
    public void interstitialWithoutABidFailsItsQueryAndPreloadAndClosesOnShow() {
        amazon.generateRequestTiming("ai", INTERSTITIAL);
        idle();
        interstitial.preload("uuid");
        // Show with nothing loaded reports a close straight away, after the load error from
        // preload.
        interstitial.show();

        assertEquals(asList("nativeOnGotQueryInfoFailed(ai)", "nativeOnAdLoadError(ai,false,Amazon no ready price data)",
                "nativeOnAdClosed(ai,slot-i)"), calls());
    }

    @Test
    public void requestTimingIsDroppedForUnknownIdsShowTypesAdaptersAndAFailedInit() {
        AdPlaceholder.bidPrice = 1.0;
        // Four cases record nothing even with a price set: a key no adapter has, show type 3, the
        // interstitial type for the banner key, and a platform made with an empty app id; the idle
        // runs after all four.
        amazon.generateRequestTiming("other", BANNER);
        amazon.generateRequestTiming("ab", 3);
        amazon.generateRequestTiming("ab", INTERSTITIAL);
        AppContext.initialized = false;
        AdPlatformAdapter noApp = platform(AdPlatformAdapter.AMAZON, "");
        noApp.addAdAdapter("slot-b", banner);
        noApp.generateRequestTiming("ab", BANNER);
        idle();

        assertEquals(emptyList(), calls());
    }
}
