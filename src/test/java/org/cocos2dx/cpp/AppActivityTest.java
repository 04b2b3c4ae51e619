/*
 * Starts AppActivity under Robolectric and checks the static state that SdkManager.init2 leaves
 * behind: the activity, consent form, IAP, Play Games, Firebase, remote config, Adjust, friend
 * names, network monitor, the Umeng key and channel, and the first-launch flag. Preferences live
 * in the "Cocos2dxPrefsFiles" store; tests seed it before a start or poll it when background steps
 * write to it later. tearDown puts the default locale and install referrer back, because both are
 * static and the next test expects a US device with no referrer.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.belvalix.iap.IAPUtils;
import com.google.android.gms.games.PlayGamesSdk;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsInit;
import app.sdk.GameUtils;
import app.sdk.SdkManager;
import attribution.AttributionListener;
import firebase.FirebaseHolder;
import friends.FriendNameStore;
import network.NetworkMonitor;

/**
 * The start: the launcher activity runs SdkManager.init2 and every step it calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
    }

    private static AppActivity start() {
        // A second call in the same test runs init2 again, now reading what the first start
        // stored.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Tests that change the locale or the referrer would otherwise leak that change into later
        // tests.
        Locale.setDefault(Locale.US);
        InstallReferrerClient.installReferrer = "";
    }

    @Test
    public void startRunsInit2ToTheEnd() throws Exception {
        AppActivity activity = start();
        assertSame(activity, SdkManager.activity);
        assertNotNull(SdkManager.consentForm);
        assertNotNull(IAPUtils.getInstance().getIap());
        assertTrue(PlayGamesSdk.initialized);
        assertTrue(FirebaseHolder.enabled);
        assertNotNull(AnalyticsInit.remoteConfig);
        assertEquals("placeholder_adjust_token", Adjust.config.appToken);
        assertEquals(18, ((AttributionListener) Adjust.config.onAttributionChangedListener).kind);
        assertTrue(FriendNameStore.facebookEventsEnabled);
        assertNotNull(FriendNameStore.appEventsLogger);
        // With no stored name list, all five slots hold "???".
        assertArrayEquals(new String[]{"???", "???", "???", "???", "???"}, FriendNameStore.names);
        assertTrue(NetworkMonitor.monitoring);
        // A US device with no stored key gets the US entry, stored for later starts; with no
        // channel stored or tracked, Umeng starts on "Other".
        assertEquals("placeholder_um_key_us", UMConfigure.appKey);
        assertEquals("placeholder_um_key_us", prefs().getString("um_appKey(new)", ""));
        assertEquals("Other", UMConfigure.channel);
        assertTrue(GameUtils.firstLaunch);
        // BackgroundTask(8) marks the first launch done, so the next start is not a first launch.
        for (int i = 0; i < 500 && prefs().getInt("isNewUser_1", 0) == 0; i++) {
            Thread.sleep(10);
        }
        start();
        assertFalse(GameUtils.firstLaunch);
    }

    @Test
    public void storedKeyAndChannelWinOverSelection() {
        // CurAppKey names another preference whose value is the Umeng key, so "myKey" leads to
        // "k1". The stored channel wins over selection, and "a&&b" splits into "a", "" and "b";
        // empty and missing slots among the five become "???".
        prefs().edit().putString("CurAppKey", "myKey").putString("myKey", "k1")
                .putString("UmengChannel", "store").putString("UserFrindNameList", "a&&b").apply();
        start();
        assertEquals("k1", UMConfigure.appKey);
        assertEquals("store", UMConfigure.channel);
        assertArrayEquals(new String[]{"a", "???", "b", "???", "???"}, FriendNameStore.names);
    }

    @Test
    public void installReferrerGivesTheTrackedChannelAndOtherCountriesTheDefaultKey() throws Exception {
        Locale.setDefault(Locale.FRANCE);
        // The referrer is read and stored in the background, so the test polls for it, and only a
        // second start turns it into the channel.
        InstallReferrerClient.installReferrer = "utm_source=promo&utm_medium=cpc";
        start();
        for (int i = 0; i < 500 && prefs().getString("install_referrer", "").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("utm_source=promo&utm_medium=cpc", prefs().getString("install_referrer", ""));
        start();
        // A French locale gets the default key rather than the US one; utm_source "promo" becomes
        // the channel and is stored under UmengChannel.
        assertEquals("placeholder_um_key", UMConfigure.appKey);
        assertEquals("promo", UMConfigure.channel);
        assertEquals("promo", prefs().getString("UmengChannel", ""));
        // The store prompt follows the French locale.
        assertEquals("Nouvelle version disponible, S'il vous plaît Upgrade!", com.tiktok.appevents.Prompts.storeMessage);
    }
}
