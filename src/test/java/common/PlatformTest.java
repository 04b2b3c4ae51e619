/*
 * Calls the static methods of platform the way the native game does, after a full AppActivity
 * start, and checks what reaches the SDK recorders (the Facebook logger held by FriendNameStore,
 * the Firebase recorder, r9.c_2 and Adjust) or the CallNative.calls record. startApp clears the
 * remote config before starting, so the start sets a fresh one, and it clears the native record
 * afterwards, so calls made during the start don't count. Much of the state involved is static, so
 * tests restore the switches they change.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import analytics.AnalyticsInit;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.ump.UserMessagingPlatform;

import firebase.FirebaseHolder;

import friends.FriendNameStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import k7.ChannelConfig;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import r7.AesHelper;

/**
 * Each group of platform calls, made as the native game makes them after AppActivity has started.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // Cleared before the start, so every test gets a remote config created by its own start.
        AnalyticsInit.remoteConfig = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after the start, so only calls made by the test body remain.
        CallNative.calls.clear();
    }

    private static List<String> names(List<AppEventsLogger.Event> events) {
        List<String> names = new ArrayList<>();
        for (AppEventsLogger.Event event : events) {
            names.add(event.name);
        }
        return names;
    }

    private void clickLatestDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        // The button's handler posts its work to the main looper, and idle() runs it before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookEventsFollowTheSwitchFallThroughAndCarryCustomJson() {
        List<AppEventsLogger.Event> events = FriendNameStore.appEventsLogger.events;
        events.clear();
        FriendNameStore.facebookEventsEnabled = true;
        // With 21 and 2f, three events are logged in order; the test name calls this a switch
        // fall-through.
        platform.EventUserAdWorthEventAllIn1(21, 2f);
        // Each JSON key becomes a string parameter (the number 7 turns into "7"), and the whole
        // JSON text is also kept under fb_customer_event_param.
        platform.EventUserLogCustomerEvent("stage", "{\"id\":7,\"mode\":\"hard\"}");
        assertEquals(Arrays.asList("FindLocation", "Schedule", "SubmitApplication", "stage"), names(events));
        Bundle params = events.get(3).parameters;
        assertEquals("7", params.getString("id"));
        assertEquals("hard", params.getString("mode"));
        assertEquals("{\"id\":7,\"mode\":\"hard\"}", params.getString("fb_customer_event_param"));

        events.clear();
        // With events switched off, the IAA and IAP events log nothing, but
        // EventUserAdWorthLogCustomerEvent still logs, and its empty JSON gives the parameter the
        // string "null".
        FriendNameStore.facebookEventsEnabled = false;
        platform.sendFacebookIAAEvent(0.5f);
        platform.logIAPEventFacebook(1.99, "gems");
        platform.EventUserAdWorthLogCustomerEvent("raw", "");
        // The switch is static, so it is turned back on before the assertions to leave it as the
        // start set it.
        FriendNameStore.facebookEventsEnabled = true;
        assertEquals(Arrays.asList("raw"), names(events));
        assertEquals("null", events.get(0).parameters.getString("fb_customer_event_param"));
    }

    @Test
    public void firebaseEventsNeedUserIdAndRemoteConfigValuesArriveAfterFetch() {
        zzdf recorder = FirebaseHolder.analytics.a;
        recorder.events.clear();
        // The first event has no user_id and is dropped. In the second, user_id stays an int and
        // score stays a float, while the boolean is stored as the string "true".
        platform.SendGoogleAnalyticsEventLog("level_up", "{\"level\":3}");
        platform.SendGoogleAnalyticsEventLog("level_up", "{\"user_id\":42,\"score\":1.5,\"vip\":true}");
        platform.SetGoogleAnalyticsUserID("u-1");
        assertEquals(1, recorder.events.size());
        Bundle params = recorder.events.get(0).params;
        assertEquals(42, params.getInt("user_id"));
        assertEquals(1.5f, params.getFloat("score"), 0f);
        assertEquals("true", params.getString("vip"));
        assertEquals("u-1", recorder.userId);

        // The server values are set before the fetch, so the string getter still returns "" until
        // remoteConfigFetchAndActivate runs.
        AnalyticsInit.remoteConfig.g.server.put("hard_mode", "true");
        AnalyticsInit.remoteConfig.g.server.put("lives", "5");
        AnalyticsInit.remoteConfig.g.server.put("speed", "1.25");
        AnalyticsInit.remoteConfig.g.server.put("title", "Spring");
        assertEquals("", platform.getGoogleRemoteConfigString("title"));
        platform.remoteConfigFetchAndActivate();
        assertTrue(platform.getGoogleRemoteConfigBool("hard_mode"));
        assertEquals(5L, (long) platform.getGoogleRemoteConfigLong("lives"));
        assertEquals(1.25, platform.getGoogleRemoteConfigDouble("speed"), 0);
        assertEquals("Spring", platform.getGoogleRemoteConfigString("title"));

        // Without a remote config, the getters return defaults such as 0, and a fetch still
        // reports completion, which makes two nativeRemoteConfigFetchComplete calls in all.
        AnalyticsInit.remoteConfig = null;
        assertEquals(0L, (long) platform.getGoogleRemoteConfigLong("lives"));
        platform.remoteConfigFetchAndActivate();
        assertEquals(Arrays.asList("nativeRemoteConfigFetchComplete()", "nativeRemoteConfigFetchComplete()"), CallNative.calls);
    }

    @Test
    public void tiktokEventsWaitForSetupAndAdjustKeepsOnlyPositiveRevenue() throws Exception {
        // Reflection clears the private static sender, and r9.c_2.c is cleared too, so the test
        // starts as if the TikTok SDK had never been set up.
        Field sender = platform.class.getDeclaredField("tiktokEventSender");
        sender.setAccessible(true);
        sender.set(null, null);
        r9.c_2.c = null;
        platform.sendTiktokEvent("Purchase", 1f);
        // An event sent before initTiktokSDK creates no recorder.
        assertNull(r9.c_2.c);

        // After setup, each event is recorded as its name, a space and a JSON object; Purchase
        // carries content_type "ad_show", and LevelUp carries currency "USD".
        platform.initTiktokSDK("app-id", "tt-id");
        platform.sendTiktokEvent("Purchase", 2f);
        platform.sendTiktokEvent("LevelUp", 3f);
        List<String> events = r9.c_2.c.events;
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("Purchase "));
        JSONObject purchase = new JSONObject(events.get(0).substring("Purchase ".length()));
        assertEquals("ad_show", purchase.getString("content_type"));
        assertEquals(2.0, purchase.getDouble("value"), 0);
        JSONObject levelUp = new JSONObject(events.get(1).substring("LevelUp ".length()));
        assertEquals("USD", levelUp.getString("currency"));
        assertEquals(3.0, levelUp.getDouble("value"), 0);

        Adjust.trackedEvents.clear();
        // A positive value is tracked as revenue in USD; a zero value is still tracked, but with
        // no revenue set.
        platform.sendAdjustAWEEvent("tok1", 0.25f);
        platform.sendAdjustAWEEvent("tok2", 0f);
        assertEquals(0.25, Adjust.trackedEvents.get(0).revenue, 1e-6);
        assertEquals("USD", Adjust.trackedEvents.get(0).currency);
        assertEquals("tok2", Adjust.trackedEvents.get(1).eventToken);
        assertNull(Adjust.trackedEvents.get(1).revenue);
    }

    @Test
    public void storageKeepsTypesConvertsOldDataAndRestoresBackups() {
        platform.setIntForKey("coins", 12);
        platform.setBoolForKey("music", true);
        // 5,000,000,000 is above the int maximum of 2,147,483,647, so an exact round trip shows
        // the value is not narrowed to an int.
        platform.setLongForKey("big", 5000000000L);
        platform.setLongForKey("small", 7);
        platform.setStringForKey("name", "ann");
        assertEquals(12, platform.getIntForKey("coins"));
        assertTrue(platform.getBoolForKey("music"));
        assertEquals(5000000000L, platform.getLongForKey("big"));
        assertEquals(7, platform.getLongForKey("small", 0));
        assertEquals("ann", platform.getStringForKey("name"));

        // Old data in the "Cocos2dxPrefsFile" store holding five types: the int, string, float and
        // boolean each reach native, but the long "l" is never reported; a set is compared because
        // the order isn't fixed.
        activity.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("i", 1).putString("s", "x").putFloat("f", 1.5f).putBoolean("b", true).putLong("l", 2L).commit();
        platform.convertOldKVData();
        assertEquals(new HashSet<>(Arrays.asList("nativeConvertOldKVDataInt(i,1)", "nativeConvertOldKVDataString(s,x)", "nativeConvertOldKVDataFloat(f,1.5)", "nativeConvertOldKVDataBool(b,true)")), new HashSet<>(CallNative.calls));

        // An empty commit on the current store comes before prepareReloadUserDefault, which leaves
        // the _backup file beside it.
        activity.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().commit();
        File backup = new File(platform.getUserDefaultFilePath() + "Cocos2dxPrefsFiles.xml_backup");
        // After the prepare step, reads return 0 for coins, and reporting a failed write brings
        // back 12 from the backup.
        assertTrue(platform.prepareReloadUserDefault());
        assertTrue(backup.exists());
        assertEquals(0, platform.getIntForKey("coins"));
        platform.wroteToUserDefaultFileFailed();
        assertEquals(12, platform.getIntForKey("coins"));

        // In the second round, reporting a successful write deletes the backup and keeps the newly
        // written 30.
        assertTrue(platform.prepareReloadUserDefault());
        activity.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().putInt("coins", 30).commit();
        platform.wroteToUserDefaultFileSuccess();
        assertFalse(backup.exists());
        assertEquals(30, platform.getIntForKey("coins"));
    }

    @Test
    public void deviceFactsCountryDeviceIdFileAesAndAdvertisingId() throws Exception {
        // A stored country equal to ChannelConfig.defaultCountry falls back to the device locale;
        // any other stored value is returned as it is.
        platform.setStringForKey("returnCountry", ChannelConfig.defaultCountry);
        assertEquals(Locale.getDefault().getCountry(), platform.getCountryCode());
        platform.setStringForKey("returnCountry", "BR");
        assertEquals("BR", platform.getCountryCode());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the permission preference at 0 and nothing granted, the id comes back empty and
        // permission request code 1 is issued.
        platform.setIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage, 0);
        assertEquals("", platform.getLocalSharedDeviceId());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the id is written to a file on external storage,
        // returned unchanged on the next call and kept under diu_did_21038 in the preferences.
        String deviceId = platform.getLocalSharedDeviceId();
        File idFile = new File(Environment.getExternalStorageDirectory(), "game_share_info_id.txt");
        assertEquals(deviceId, new String(Files.readAllBytes(idFile.toPath())));
        assertEquals(deviceId, platform.getLocalSharedDeviceId());
        assertEquals(deviceId, platform.getStringForKey("diu_did_21038"));

        // The expected value uses the same key, AES in ECB mode with PKCS5 padding, and Base64
        // without line wraps.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesHelper.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String expected = Base64.encodeToString(cipher.doFinal("hello".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals(expected, platform.getStringForAES("hello"));

        // Both the cached id and the stored one are cleared, so requestDeviceId has to fetch the
        // id again.
        ChannelConfig.googleId = "";
        platform.setStringForKey("return_googleId", "");
        platform.requestDeviceId();
        // The request finishes off the test thread, so this polls for up to 500 × 20 ms, which is
        // 10 seconds.
        for (int i = 0; i < 500 && CallNative.calls.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("nativeBulldogRequestInterstitialAdMapCallback(" + ChannelConfig.googleId + ")"), CallNative.calls);
        assertEquals(ChannelConfig.googleId, platform.getStringForKey("return_googleId"));
    }

    @Test
    public void playGamesSignInThenSnapshotSaveAndLoadReachNative() {
        // Both the sign-in and the status check report true. The save echoes its fields followed
        // by 0 and an empty last field, and the load's field after 3 is not pinned by the test.
        platform.tryGameServiceLogin();
        platform.checkGameServiceLoginStatus();
        platform.saveSnapshot("slot", "lv 3", 600L, 3L, 1700L, "save-1".getBytes(StandardCharsets.UTF_8));
        platform.loadDefaultSnapshot("slot");
        assertEquals("nativeGameServiceLoginResult(true)", CallNative.calls.get(0));
        assertEquals("nativeGameServiceLoginResult(true)", CallNative.calls.get(1));
        assertEquals("nativeSaveSnapshotResult(true,slot,lv 3,600,3,1700,save-1,0,)", CallNative.calls.get(2));
        assertTrue(CallNative.calls.get(3).startsWith("nativeLoadSnapshotResult(true,slot,lv 3,600,3,"));
        assertTrue(CallNative.calls.get(3).endsWith(",save-1)"));

        platform.showSavedGameUI();
        // The saved-game screen is started for a result with request code 9009.
        assertEquals(9009, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void dialogsMessagesMailPrivacyAndMarketFallback() {
        platform.showDialog("Quit?", "Leave the game?", new String[]{"Yes", "No"});
        // Of the two buttons, the negative one reports index 1.
        clickLatestDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("nativeDialogButtonClicked(1)"), CallNative.calls);

        platform.mIsGameLaunchFinished = false;
        // A message sent before setGameLaunchFinished never reaches native, even after launch
        // finishes, so calls holds only the dialog click and "late".
        platform.SendMessage2Cpp("early", "1");
        platform.setGameLaunchFinished();
        platform.SendMessage2Cpp("late", "2");
        assertEquals("nativeSendMessage2Cpp(late,2)", CallNative.calls.get(1));
        assertEquals(2, CallNative.calls.size());

        platform.showMarketForBulldog("com.example.game");
        // The market address carries the package name and a push referrer as its query.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.game&referrer=pid%3Dpush", shadowOf(activity).getNextStartedActivity().getDataString());

        platform.showUpdateGameDialog("Update now");
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The update dialog's positive button opens the market page of the app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        platform.sendMail("help@example.com", "Hi", "Body");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail intent carries the address as a mailto URI and the subject as an extra.
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The counter is static and shared across tests, so it is read first and the test expects
        // exactly one more.
        int shown = UserMessagingPlatform.privacyOptionsFormsShown;
        platform.showPrivacySettings();
        assertEquals(shown + 1, UserMessagingPlatform.privacyOptionsFormsShown);
    }
}
