/*
 * Drives ad ids through AdUtils in the order the game uses: register a platform, bind an id to an
 * ad type, optionally ask for a bid, then preload and show, and finally compare the ordered native
 * callbacks recorded in AdJniHelper.calls. AdUtils does its work on a worker thread and posts
 * results back to the main looper, so each step is followed by settle() before the next step or
 * assertion. setUp gives every test a fresh activity, 1024 MB of free memory, no bid price and an
 * empty call record. AdUtils registrations outlive a test, so each test uses distinct ids.
 */
package com.facebook.appevents.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.cfg.AdType;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.pubnative.lite.sdk.HyBid;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import placeholder.AdPlaceholder;

/**
 * The game's ad calls through AdUtils, into the native stand-in's record. AdUtils keeps its
 * adapters for the whole process, so each test uses its own ad ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    /**
     * Rebuilt for every test; memory() writes available memory into this activity's
     * ActivityManager shadow.
     */
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Restores plenty of memory, so a load is only refused for low memory when a test lowers
        // it itself.
        memory(1024);
        // Tests that bid set a price before calling bidQueryPrice; any other test starts without
        // one.
        AdPlaceholder.bidPrice = null;
        // Starts the record empty, so the assertions see only this test's callbacks.
        AdJniHelper.calls.clear();
    }

    private void memory(long megabytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // The parameter is a long, so the product is computed as a long; 300 gives 314,572,800
        // bytes.
        info.availMem = megabytes * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Waits for the ad worker's queue, then runs what it posted to the main thread. */
    private static void settle() throws InterruptedException {
        // A second round drains worker tasks queued by main-thread callbacks during the first
        // round, before their own results are posted and run.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AdUtils.runTaskInThread(done::countDown);
            // The boolean result is ignored, so a stuck worker shows up as a wrong call list after
            // 5 seconds instead of a hang.
            done.await(5, TimeUnit.SECONDS);
            // Runs everything posted to the main looper, including the callbacks the worker handed
            // over.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> calls() {
        // Returns a snapshot and empties the shared record, so a later call only sees newer
        // callbacks.
        List<String> calls = new ArrayList<>(AdJniHelper.calls);
        AdJniHelper.calls.clear();
        return calls;
    }

    @Test
    public void bigoInterstitialIsBidPreloadedAndShown() throws Exception {
        AdUtils.initPlatformAdapters(AdPlatformAdapter.BIGO, "bigo-app");
        AdUtils.init("unit", "bigo-i", AdType.Bigo_Bid_Interstitial.value);
        // The price is set before the query, so it comes back as 1.5 in
        // nativeCallbackOnPriceReady.
        AdPlaceholder.bidPrice = 1.5;
        AdUtils.bidQueryPrice("bigo-i");
        settle();
        AdUtils.preload("bigo-i");
        settle();
        AdUtils.show("bigo-i");
        settle();
        // The interstitial appears as a dialog; clicking the first child of its content view
        // produces the click callback, and dismissing the dialog produces the close callback.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        settle();

        // A pause callback follows both the show and the click, which is why nativeOnPauseGameByAd
        // appears twice before the close.
        assertEquals(asList("nativeCallbackOnPriceReady(bigo-i,1.5)", "nativeOnAdStartLoading(bigo-i)", "nativeOnAdLoaded(bigo-i)",
                "nativeOnAdShow(bigo-i,unit)", "nativeOnPauseGameByAd(bigo-i,unit)", "nativeOnAdClicked(bigo-i,unit)",
                "nativeOnPauseGameByAd(bigo-i,unit)", "nativeOnAdClosed(bigo-i,unit)"), calls());
    }

    @Test
    public void amazonBannerIsBidThroughItsPlatformPreloadedAndShown() throws Exception {
        // Amazon takes an app id and a key, where Bigo takes only an app id.
        AdUtils.initPlatformAdapters(AdPlatformAdapter.AMAZON, "amazon-app", "key");
        AdUtils.init("slot", "amazon-b", AdType.Amazon_Bid_Banner.value);
        AdPlaceholder.bidPrice = 2.0;
        // For this banner, request timing 1 starts the bid, reported as query info: the size and
        // price joined as "320x50p2.0".
        AdUtils.notifyAddRequestTiming("amazon-b", 1);
        settle();
        AdUtils.preload("amazon-b", "uuid");
        settle();
        AdUtils.show("amazon-b");
        // Both show calls are made, but only one nativeOnAdShow is expected.
        AdUtils.showBanner("amazon-b");
        settle();

        assertEquals(asList("nativeOnGotQueryInfo(amazon-b,320x50p2.0)", "nativeOnAdStartLoading(amazon-b)",
                "nativeOnAdLoaded(amazon-b)", "nativeOnAdShow(amazon-b,slot)"), calls());
    }

    @Test
    public void unknownIdsCloseOrReportNothing() throws Exception {
        // Of these calls on an unregistered id, only show reports anything, as a close with an
        // empty unit; the native ad content comes back as an empty string.
        AdUtils.show("nobody");
        AdUtils.showBanner("nobody");
        AdUtils.bidNotifyWin("nobody", 1f);
        AdUtils.nativeAdShow("nobody");
        settle();
        assertEquals("", AdUtils.getNativeAdContent("nobody"));
        assertEquals(asList("nativeOnAdClosed(nobody,)"), calls());
    }

    @Test
    public void lowMemoryAndMissingPlatformFailTheLoad() throws Exception {
        // The id is bound but Fyber is never registered with initPlatformAdapters.
        AdUtils.init("unit", "fyber-i", AdType.Fyber_Interstitial.value);
        // At 300 MB the load fails with "Low memory", so the memory check runs before the platform
        // check.
        memory(300);
        AdUtils.preload("fyber-i");
        memory(1024);
        // With memory restored, the same preload now reaches the platform check and fails with
        // "Platform not init".
        AdUtils.preload("fyber-i");
        // Request timing 2 on a platform that was never registered reports
        // nativeOnGotQueryInfoFailed.
        AdUtils.notifyAddRequestTiming("fyber-i", 2);
        settle();
        assertEquals(asList("nativeOnAdLoadError(fyber-i,false,Low memory)", "nativeOnAdLoadError(fyber-i,false,Platform not init)",
                "nativeOnGotQueryInfoFailed(fyber-i)"), calls());
    }

    @Test
    public void networkPlatformsStartTheirSdks() throws Exception {
        // IronSource takes an app id and a key, and the key is what reaches IronSource.appKey;
        // Verve takes a single token.
        AdUtils.initPlatformAdapters(AdPlatformAdapter.IRONSOURCE, "is-app", "is-key");
        AdUtils.initPlatformAdapters(AdPlatformAdapter.VERVE, "verve-token");
        settle();
        assertEquals("is-key", IronSource.appKey);
        assertEquals("verve-token", HyBid.appToken);
    }

    @Test
    public void testSwitchesReachTheSdksAtTheirStart() throws Exception {
        // The debuggable flag is set and read by initApplicationDebug first, because TestAdManager
        // ignores the switches in a non-debuggable build.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        TestAdManager.initApplicationDebug();
        TestAdManager.setUnity(true);
        TestAdManager.setFacebook(true);
        TestAdManager.setSmaato(true);
        // The switches are set before the platforms start, so each SDK picks them up during its
        // own start.
        AdUtils.initPlatformAdapters(AdPlatformAdapter.UNITY, "unity-game");
        AdUtils.initPlatformAdapters(AdPlatformAdapter.FACEBOOK, "fan-app");
        AdUtils.initPlatformAdapters(AdPlatformAdapter.SMAATO, "smaato-pub");
        settle();
        assertEquals("unity-game", UnityAds.gameId);
        assertTrue(UnityAds.testMode);
        assertTrue(AdSettings.testMode);
        assertEquals(LogLevel.DEBUG, SmaatoSdk.config.logLevel);
    }

    @Test
    public void muteReachesAdmob() throws Exception {
        AdUtils.initPlatformAdapters(AdPlatformAdapter.ADMOB, "admob-app");
        // The mute setting is applied through the worker, so settle() must run before
        // MobileAds.appMuted is read.
        AdUtils.setMuteAd(true);
        settle();
        assertTrue(MobileAds.appMuted);
        AdUtils.setMuteAd(false);
        settle();
        assertFalse(MobileAds.appMuted);
    }

    @Test
    public void pangleBidWinAndLossReachTheAd() throws Exception {
        AdUtils.initPlatformAdapters(AdPlatformAdapter.PANGLE, "pangle-app");
        AdUtils.init("slot", "pangle-i", AdType.Pangle_Bid_Interstitial.value);
        AdPlaceholder.bidPrice = 1.5;
        AdUtils.bidQueryPrice("pangle-i");
        settle();
        // The win price 1.5f is recorded as "win 1.5", and the loss price 2f as "loss 2.0".
        AdUtils.bidNotifyWin("pangle-i", 1.5f);
        settle();
        assertEquals("win 1.5", PAGAd.lastBidResult);
        AdUtils.bidNotifyLoss("pangle-i", 2f);
        settle();
        assertEquals("loss 2.0", PAGAd.lastBidResult);
    }
}
