/*
 * Tests of several network adapters made by AdType on the base activity, with a platform made only
 * where one is needed. Each runs preload, idle, show and then close or watch, and compares the
 * recorded native calls, fixing the shared order: start loading, loaded, show, a pause once the ad
 * is on screen, clicked plus another pause on a tap, then a reward or a close.
 */
package com.facebook.appevents.a.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.facebook.appevents.a.adapter.admob.AdAdapterInterstitialAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterVideoAdmob;
import com.facebook.appevents.a.adapter.amazon.bidding.AdAdapterAmazonBid;
import com.facebook.appevents.a.adapter.bigo.AdAdapterBigo;
import com.facebook.appevents.a.adapter.pangle.AdAdapterPangle;
import com.facebook.appevents.a.adapter.verve.AdAdapterBannerVerve;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.facebook.appevents.a.cfg.AdType;

import org.junit.Test;

import placeholder.AdPlaceholder;

public class NetworkAdaptersTest extends AdapterTestBase {
    @Test
    public void typesAndPlatformIdsMakeTheirAdapters() {
        // An unknown type value 999 and platform id 99 give the base AdAdapter and
        // AdPlatformAdapter classes rather than null or an exception.
        assertSame(AdAdapterInterstitialAdmob.class, AdAdapter.create(AdType.Admob_Interstitial_Bidding_bind.value).getClass());
        assertSame(AdAdapterVideoAdmob.class, AdAdapter.create(AdType.Admob_Video_bidding_bind.value).getClass());
        assertSame(AdAdapterBannerVerve.class, AdAdapter.create(AdType.Verve_Banner.value).getClass());
        assertSame(AdAdapter.class, AdAdapter.create(999).getClass());
        // getAdPlatformForAdType maps a type value back to the platform id used by
        // AdPlatformAdapter.create.
        assertEquals(AdPlatformAdapter.BIGO, AdPlatformAdapter.getAdPlatformForAdType(AdType.Bigo_Bid_Video.value));
        assertSame(AdAdapterAmazonBid.class, AdPlatformAdapter.create(AdPlatformAdapter.AMAZON).getClass());
        assertSame(AdAdapterPangle.class, AdPlatformAdapter.create(AdPlatformAdapter.PANGLE).getClass());
        assertSame(AdAdapterBigo.class, AdPlatformAdapter.create(AdPlatformAdapter.BIGO).getClass());
        assertSame(AdPlatformAdapter.class, AdPlatformAdapter.create(99).getClass());
    }

    @Test
    public void admobVideoRewardsAWatchedAd() {
        // Only one close call follows the reward, although the test both closes the ad and shows
        // it again afterwards.
        AdAdapter ad = adapter(AdType.Admob_Video, "k", "unit");
        ad.preload();
        idle();
        ad.show();
        watch();
        close(shownAd());
        ad.show();

        assertEquals(asList("nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,unit)",
                "nativeOnPauseGameByAd(k,unit)", "nativeOnVideoAdRewardGot(k,unit)", "nativeOnAdClosed(k,unit)"), calls());
    }

    @Test
    public void unityInterstitialShowsOnceAndReportsClickAndClose() {
        // The second show after the close adds one more close call, the same result as showing
        // with nothing loaded.
        AdAdapter ad = adapter(AdType.Unity_Interstitial, "k", "placement");
        ad.preload();
        idle();
        ad.show();
        Dialog shown = shownAd();
        tap(shown);
        close(shown);
        ad.show();

        assertEquals(asList("nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,placement)",
                "nativeOnPauseGameByAd(k,placement)", "nativeOnAdClicked(k,placement)", "nativeOnPauseGameByAd(k,placement)",
                "nativeOnAdClosed(k,placement)", "nativeOnAdClosed(k,placement)"), calls());
    }

    @Test
    public void pangleBidVideoReportsItsPriceAndACloseBeforeTheReward() {
        // turnOnPangleDebugModeLog is static and is called before the platform is made; with no
        // watch before close the list ends with the close and holds no reward.
        AdAdapterPangle.turnOnPangleDebugModeLog(true);
        platform(AdPlatformAdapter.PANGLE, "pangle-app");
        AdAdapter ad = adapter(AdType.Pangle_Bid_Video, "k", "slot");
        AdPlaceholder.bidPrice = 3.0;
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        ad.preload();
        ad.show();
        close(shownAd());

        assertEquals(asList("nativeCallbackOnPriceReady(k,3.0)", "nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)",
                "nativeOnAdShow(k,slot)", "nativeOnPauseGameByAd(k,slot)", "nativeOnAdClosed(k,slot)"), calls());
    }

    @Test
    public void smaatoBannerShowsItsViewAndReportsALoadError() {
        // With a space id the banner loads and show puts one view in adViewLayout; an empty space
        // id fails the load with INVALID_REQUEST right after the start-loading call, with no
        // loaded call.
        AdAdapterBanner banner = (AdAdapterBanner) adapter(AdType.Smaato_Banner, "k", "space");
        banner.preload();
        idle();
        banner.show();
        assertEquals(1, banner.adViewLayout.getChildCount());
        AdAdapter noSpace = adapter(AdType.Smaato_Banner, "e", "");
        noSpace.preload();
        idle();

        assertEquals(asList("nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,space)",
                "nativeOnAdStartLoading(e)", "nativeOnAdLoadError(e,false,INVALID_REQUEST)"), calls());
    }

    @Test
    public void ironSourceVideoRewardsAWatchedAd() {
        // As in BigoAdaptersTest's video test, closing after watch ends the list at the reward
        // call with no close call.
        AdAdapter ad = adapter(AdType.IronSource_Video, "k", "unit");
        ad.preload();
        idle();
        ad.show();
        watch();
        close(shownAd());

        assertEquals(asList("nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,unit)",
                "nativeOnPauseGameByAd(k,unit)", "nativeOnVideoAdRewardGot(k,unit)"), calls());
    }

    @Test
    public void facebookBidInterstitialFailsItsPriceWithoutABidAndShowsWithOne() {
        // The first query runs with bidPrice null and fails with no price; setting 0.5 lets the
        // second report it, after which preload, show and close follow the usual order.
        AdAdapter ad = adapter(AdType.Facebook_Bid_Interstitial, "k", "placement");
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        AdPlaceholder.bidPrice = 0.5;
        ((IAdBidding) ad).bidQueryPrice();
        idle();
        ad.preload();
        ad.show();
        close(shownAd());

        assertEquals(asList("nativeCallbackOnPriceError(k,no price)", "nativeCallbackOnPriceReady(k,0.5)",
                "nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,placement)",
                "nativeOnPauseGameByAd(k,placement)", "nativeOnAdClosed(k,placement)"), calls());
    }

    @Test
    public void fyberVideoClosedEarlyGivesNoReward() {
        // Show before preload closes straight away; the later show is closed without watch, so no
        // reward call appears.
        AdAdapter ad = adapter(AdType.Fyber_Video, "k", "spot");
        ad.show();
        ad.preload();
        idle();
        ad.show();
        close(shownAd());

        assertEquals(asList("nativeOnAdClosed(k,spot)", "nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)",
                "nativeOnAdShow(k,spot)", "nativeOnPauseGameByAd(k,spot)", "nativeOnAdClosed(k,spot)"), calls());
    }

    @Test
    public void verveInterstitialReportsClickAndClose() {
        // Same click pattern as the other interstitials: one tap gives a clicked call followed by
        // a pause call before the close.
        AdAdapter ad = adapter(AdType.Verve_Interstitial, "k", "zone");
        ad.preload();
        idle();
        ad.show();
        Dialog shown = shownAd();
        tap(shown);
        close(shown);

        assertEquals(asList("nativeOnAdStartLoading(k)", "nativeOnAdLoaded(k)", "nativeOnAdShow(k,zone)",
                "nativeOnPauseGameByAd(k,zone)", "nativeOnAdClicked(k,zone)", "nativeOnPauseGameByAd(k,zone)",
                "nativeOnAdClosed(k,zone)"), calls());
    }
}
