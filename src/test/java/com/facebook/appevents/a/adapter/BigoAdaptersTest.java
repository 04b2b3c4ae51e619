/*
 * Tests of the bid banner, interstitial and video adapters with a platform made for
 * AdPlatformAdapter.BIGO in setUp. Each flow queries a price through IAdBidding.bidQueryPrice,
 * whose answer is recorded only after idle, then preloads and shows; the expected lists pin both
 * which native callbacks fire and their order.
 */
package com.facebook.appevents.a.adapter;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;

import com.facebook.appevents.a.bidding.IAdBidding;
import com.facebook.appevents.a.cfg.AdType;

import org.junit.Before;
import org.junit.Test;

import placeholder.AdPlaceholder;

public class BigoAdaptersTest extends AdapterTestBase {
    @Before
    public void startBigo() {
        platform(AdPlatformAdapter.BIGO, "bigo-app");
    }

    @Test
    public void bannerShowsTheBidAdOnlyOnceSwappedIn() {
        AdAdapterBanner banner = (AdAdapterBanner) adapter(AdType.Bigo_Bid_Banner, "b1", "unit");
        // Creating the banner already attaches adLayout to a parent but keeps it GONE until a
        // show.
        assertNotNull(banner.adLayout.getParent());
        assertEquals(View.GONE, banner.adLayout.getVisibility());
        AdPlaceholder.bidPrice = 1.5;

        ((IAdBidding) banner).bidQueryPrice();
        idle();
        banner.preload();
        banner.show();
        View first = banner.adViewLayout.getChildAt(0);
        assertNotNull(first);
        assertEquals(View.VISIBLE, banner.adLayout.getVisibility());

        // The next bid's ad waits in the cache until the next show; with the background-image
        // option it is shown in the background layout.
        ((IAdBidding) banner).bidQueryPrice();
        idle();
        banner.preload();
        assertSame(first, banner.adViewLayout.getChildAt(0));
        banner.setBannerWithBackgroundImage(true);
        banner.show();
        View second = banner.adViewBgLayout.getChildAt(0);
        assertNotSame(first, second);
        second.performClick();
        // hideBanner returns adLayout to GONE; the click on the second ad adds one clicked and one
        // pause call.
        banner.hideBanner();

        assertEquals(View.GONE, banner.adLayout.getVisibility());
        assertEquals(asList("nativeCallbackOnPriceReady(b1,1.5)", "nativeOnAdStartLoading(b1)", "nativeOnAdLoaded(b1)",
                "nativeOnAdShow(b1,unit)", "nativeCallbackOnPriceReady(b1,1.5)", "nativeOnAdStartLoading(b1)",
                "nativeOnAdLoaded(b1)", "nativeOnAdShow(b1,unit)", "nativeOnAdClicked(b1,unit)",
                "nativeOnPauseGameByAd(b1,unit)"), calls());
    }

    @Test
    public void hangUpDropsThePendingQueryAndOneQueryRunsAtATime() {
        // Run for the banner and the interstitial type in turn, with calls() taken after each step
        // so every check sees only that step's calls.
        for (AdType type : asList(AdType.Bigo_Bid_Banner, AdType.Bigo_Bid_Interstitial)) {
            IAdBidding ad = (IAdBidding) adapter(type, "b1", "unit");

            // destructCallback before idle drops the answer of the query already started, so
            // nothing is recorded.
            ad.bidQueryPrice();
            ad.destructCallback();
            idle();
            assertEquals(emptyList(), calls());

            // Two queries in a row give one answer, since only one runs at a time; with bidPrice
            // null that answer is the price-is-0 error.
            ad.bidQueryPrice();
            ad.bidQueryPrice();
            idle();
            assertEquals(asList("nativeCallbackOnPriceError(b1,price is 0.)"), calls());

            // A query made after a hang-up answers once; the cancelled one stays dropped.
            ad.bidQueryPrice();
            ad.destructCallback();
            ad.bidQueryPrice();
            idle();
            assertEquals(asList("nativeCallbackOnPriceError(b1,price is 0.)"), calls());
        }
    }

    @Test
    public void interstitialClosesWithoutAnAdAndReportsShowClickAndCloseOfTheBidAd() {
        AdAdapter ad = adapter(AdType.Bigo_Bid_Interstitial, "i1", "unit");
        // Show before any bid gives a close call straight away and no show call.
        ad.show();
        assertEquals(asList("nativeOnAdClosed(i1,unit)"), calls());

        AdPlaceholder.bidPrice = 0.8;
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        ad.preload();
        ad.show();
        Dialog shown = shownAd();
        // The tap adds a clicked call and a pause call; close then dismisses and idles, giving the
        // close call.
        tap(shown);
        close(shown);
        // The same ad fails to show again, which ends that show as a close.
        ad.show();

        assertEquals(asList("nativeCallbackOnPriceReady(i1,0.8)", "nativeOnAdStartLoading(i1)", "nativeOnAdLoaded(i1)",
                "nativeOnAdShow(i1,unit)", "nativeOnPauseGameByAd(i1,unit)", "nativeOnAdClicked(i1,unit)",
                "nativeOnPauseGameByAd(i1,unit)", "nativeOnAdClosed(i1,unit)", "nativeOnAdClosed(i1,unit)"), calls());
    }

    @Test
    public void videoRewardsOnlyWhenWatchedBeforeClose() {
        AdAdapter ad = adapter(AdType.Bigo_Bid_Video, "v1", "unit");
        AdPlaceholder.bidPrice = 2.0;
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        // This video flow has no preload: the first show is closed before watch and records a
        // close with no reward, while the second is closed after watch and records the reward with
        // no close call after it.
        ad.show();
        close(shownAd());
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        ad.show();
        watch();
        close(shownAd());

        assertEquals(asList("nativeCallbackOnPriceReady(v1,2.0)", "nativeOnAdShow(v1,unit)", "nativeOnPauseGameByAd(v1,unit)",
                "nativeOnAdClosed(v1,unit)", "nativeCallbackOnPriceReady(v1,2.0)", "nativeOnAdShow(v1,unit)",
                "nativeOnPauseGameByAd(v1,unit)", "nativeOnVideoAdRewardGot(v1,unit)"), calls());
    }
}
