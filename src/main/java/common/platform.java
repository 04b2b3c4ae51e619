/*
 * Static bridge between a Cocos2d-x native game layer and Android services. Native code calls
 * these methods to read device and app facts, store key-value settings in SharedPreferences, log
 * analytics events to Facebook, Firebase, Adjust and TikTok, and drive Google Play Games sign-in
 * and saved-game snapshots. Results go back to native code through CallNative. Many methods
 * dereference mActivity or AppUtils.context without checks, so init must run first. The methods
 * prepareReloadUserDefault, wroteToUserDefaultFileSuccess and wroteToUserDefaultFileFailed form a
 * back-up, commit and restore sequence over the preference files named in sUsedSPs.
 */
package common;

import app.dispatch.i_2;
import app.dispatch.m_2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import app.fonts.BackgroundTask;
import common.DialogRunnable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.SnapshotResultHandler;
import com.tencent.bugly.proguard.SendMailRunnable;

import friends.FriendNameStore;

import j5.j_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ads.s0_2;

import k7.ChannelConfig;

import firebase.FirebaseHolder;

import l7.TiktokEventSender;

import analytics.AnalyticsInit;

import app.sdk.GameUtils;
import app.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import q7.PlayGamesSuccessListener;
import q7.SnapshotLoadResult;
import q7.SnapshotOpenListener;
import q7.SnapshotSaveResult;

import r7.AesHelper;
import utils.AppUtils;

/**
 * Every member is static and shared by the whole process, so state such as the activity, the
 * launch flag and the TikTok sender is global.
 */
public class platform {
    /**
     * Legacy preference file read only by convertOldKVData; the typed getters and setters below
     * use the separate file "Cocos2dxPrefsFiles".
     */
    private static final String cocos2dxPrefsFile = "Cocos2dxPrefsFile";
    /**
     * Integer preference read by getLocalSharedDeviceId; 0, which is also the value when the key
     * is unset, makes it ask for the storage permission instead of falling back to a random id.
     */
    public static final String SP_KEY_UserPermission_WriteExternalStorage = "diu_did_up_293";
    /**
     * One-way latch for forceUpdateGame, so the target launch is attempted at most once per
     * process.
     */
    public static boolean isForceUpdateGame = false;
    /**
     * Gate for SendMessage2Cpp; messages sent while it is false are dropped, not queued, until
     * setGameLaunchFinished sets it.
     */
    public static boolean mIsGameLaunchFinished = false;
    /**
     * Set by init and never cleared; methods that use it throw NullPointerException if called
     * before init.
     */
    public static Activity mActivity;
    /**
     * Created once by setUpTiktokSdk; sendTiktokEvent refuses to send while it is null.
     */
    private static TiktokEventSender tiktokEventSender;
    /**
     * Created on first use by getStringForAES and reused for later calls.
     */
    public static AesHelper mAes;
    /**
     * Preference file names that the back-up, commit and restore methods loop over, one file per
     * entry.
     */
    static final Set<String> sUsedSPs;

    static {
        // Registers the legacy file, the typed key-value file and a third file, so all three are
        // backed up and restored together.
        PrefsNameSet prefsNames = new PrefsNameSet();
        sUsedSPs = prefsNames;
        prefsNames.add("Cocos2dxPrefsFile");
        prefsNames.add("Cocos2dxPrefsFiles");
        prefsNames.add("Cocos2dxPrefsFileIAP");
    }

    /**
     * Reports an ad worth as a Facebook purchase in KRW with fixed content fields, only when
     * Facebook events are enabled and a logger exists. BigDecimal.valueOf takes a double, so the
     * float is widened first: 0.1f arrives as 0.10000000149011612. Any exception from building or
     * logging is swallowed, so the caller never sees a failure.
     */
    public static void EventUserAdWorthChanged(float worth) {
        AppEventsLogger logger;
        // The logger is read into a local once, so both the null check and the later call use the
        // same instance.
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                bundle.putInt("fb_num_items", 1);
                bundle.putString("fb_content_type", "product");
                bundle.putString("fb_content_id", "001");
                bundle.putString("fb_currency", "KRW");
                logger.logPurchase(BigDecimal.valueOf(worth), Currency.getInstance("KRW"), bundle);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps an index from 1 to 23 to one fixed Facebook event. Some cases pass worth as the value
     * to sum, others always send 1.0 or no value. Unlike EventUserAdWorthChanged there is no
     * try/catch, so a logger exception reaches the caller. The whole method does nothing when
     * Facebook events are disabled or the logger is null.
     */
    public static void EventUserAdWorthEventAllIn1(int eventIndex, float worth) {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            String.format("event index = %d , send worth = %f", Integer.valueOf(eventIndex), Float.valueOf(worth));
            switch (eventIndex) {
                // A rating event whose value is fixed at 1.0, whatever worth is.
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_type", "product");
                    bundle.putString("fb_content_id", "001");
                    bundle.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle.putInt("fb_max_rating_value", 5);
                    logger.logEvent("fb_mobile_rate", 1.0d, bundle);
                    return;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("fb_level", "001");
                    bundle2.putString("fb_currency", "USD");
                    // worth is widened from float to double for valueToSum, so 2.5f arrives as
                    // 2.5.
                    logger.logEvent("fb_mobile_level_achieved", worth, bundle2);
                    return;
                case 3:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("fb_registration_method", "Facebook");
                    bundle3.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_complete_registration", worth, bundle3);
                    return;
                case 4:
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("fb_content_type", "product");
                    bundle4.putString("fb_content_id", "001");
                    bundle4.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle4.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_add_to_cart", 1.0d, bundle4);
                    return;
                case 5:
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("fb_content_type", "product");
                    bundle5.putString("fb_content_id", "001");
                    bundle5.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle5.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_add_to_wishlist", 1.0d, bundle5);
                    return;
                case 6:
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("fb_order_id", "EventEvery10m");
                    bundle6.putString("fb_currency", "USD");
                    logger.logEvent("Subscribe", 1.0d, bundle6);
                    return;
                case 7:
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("fb_order_id", "Facebook001");
                    bundle7.putString("fb_currency", "USD");
                    logger.logEvent("StartTrial", 1.0d, bundle7);
                    return;
                case 8:
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle8.putInt("fb_num_items", 1);
                    bundle8.putString("fb_content_type", "product");
                    bundle8.putString("fb_content_id", "001");
                    bundle8.putString("fb_currency", "USD");
                    // Same purchase shape as EventUserAdWorthChanged, but in USD, so index 8 with
                    // worth 3.0 logs a 3.0 USD purchase.
                    logger.logPurchase(BigDecimal.valueOf(worth), Currency.getInstance("USD"), bundle8);
                    return;
                case 9:
                    Bundle bundle9 = new Bundle();
                    bundle9.putString("fb_content_type", "product");
                    bundle9.putString("fb_content_id", "001");
                    bundle9.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle9.putInt("fb_num_items", 1);
                    bundle9.putInt("fb_payment_info_available", 1);
                    bundle9.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_initiated_checkout", worth, bundle9);
                    return;
                case 10:
                    Bundle bundle10 = new Bundle();
                    bundle10.putString("fb_content_type", "product");
                    bundle10.putString("fb_search_string", "facebook001");
                    bundle10.putString("fb_currency", "USD");
                    bundle10.putInt("fb_success", 1);
                    logger.logEvent("fb_mobile_search", worth, bundle10);
                    return;
                case 11:
                    Bundle bundle11 = new Bundle();
                    bundle11.putInt("fb_success", 1);
                    bundle11.putString("fb_content_id", "123456789");
                    bundle11.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle11.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_tutorial_completion", worth, bundle11);
                    return;
                case 12:
                    Bundle bundle12 = new Bundle();
                    bundle12.putString("fb_currency", "USD");
                    bundle12.putInt("fb_success", 1);
                    logger.logEvent("fb_mobile_add_payment_info", worth, bundle12);
                    return;
                case 13:
                    Bundle bundle13 = new Bundle();
                    bundle13.putString("fb_currency", "USD");
                    bundle13.putString("fb_content_type", "product");
                    bundle13.putString("fb_content_id", "123456789");
                    bundle13.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    logger.logEvent("fb_mobile_spent_credits", worth, bundle13);
                    return;
                case 14:
                    Bundle bundle14 = new Bundle();
                    bundle14.putString("fb_content_type", "product");
                    bundle14.putString("fb_content_id", "123456789");
                    bundle14.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle14.putString("fb_currency", "USD");
                    logger.logEvent("fb_mobile_content_view", worth, bundle14);
                    return;
                case 15:
                    // Indexes 15 to 17 attach a single-entry bundle built by bundleOf and send no
                    // value.
                    logger.logEvent("fb_mobile_achievement_unlocked", e3.MapUtils.bundleOf("fb_description", "login5days and play"));
                    return;
                case 16:
                    logger.logEvent("AdClick", e3.MapUtils.bundleOf("ad_type", "0005"));
                    return;
                case 17:
                    logger.logEvent("AdImpression", e3.MapUtils.bundleOf("ad_type", "0005"));
                    return;
                case 18:
                    // Indexes 18 and 19 send only the event name, with no value or parameters.
                    logger.logEvent("Contact");
                    return;
                case 19:
                    logger.logEvent("CustomizeProduct");
                    return;
                // Cases 20 to 22 fall through and also send the events that follow them.
                case 20:
                    // Index 20 sends four events in order: Donate, FindLocation, Schedule and
                    // SubmitApplication. Index 21 sends three and index 22 sends two.
                    logger.logEvent("Donate");
                case 21:
                    logger.logEvent("FindLocation");
                case 22:
                    logger.logEvent("Schedule");
                case 23:
                    logger.logEvent("SubmitApplication");
                    return;
                // Zero, negative indexes and any index above 23 send nothing.
                default:
                    return;
            }
        }
    }

    /**
     * Sends the same StartTrial event as index 7 of EventUserAdWorthEventAllIn1, but with a value
     * of 0.1 instead of 1.0.
     */
    public static void EventUserAdWorthGet0005() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_order_id", "Facebook001");
            bundle.putString("fb_currency", "USD");
            logger.logEvent("StartTrial", 0.1d, bundle);
        }
    }

    /**
     * Logs a caller-named event with the raw parameter string under one key. It checks only that a
     * logger exists, not facebookEventsEnabled. An empty param is replaced by the literal "null".
     * A null eventName or param throws inside the try, the exception is swallowed, and nothing is
     * logged.
     */
    public static void EventUserAdWorthLogCustomerEvent(String eventName, String param) {
        try {
            AppEventsLogger logger = FriendNameStore.appEventsLogger;
            if (logger != null && !eventName.isEmpty()) {
                if (param.isEmpty()) {
                    param = "null";
                }
                Bundle bundle = new Bundle();
                bundle.putString("fb_customer_event_param", param);
                logger.logEvent(eventName, bundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fixed rating event with value 1.0; any exception is swallowed.
     */
    public static void EventUserDay0Mins20() {
        if (FriendNameStore.facebookEventsEnabled) {
            try {
                if (FriendNameStore.appEventsLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_type", "product");
                    bundle.putString("fb_content_id", "001");
                    bundle.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle.putInt("fb_max_rating_value", 5);
                    FriendNameStore.appEventsLogger.logEvent("fb_mobile_rate", 1.0d, bundle);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike index 2 of EventUserAdWorthEventAllIn1, this sends the level event with no value and
     * no currency.
     */
    public static void EventUserDay0Mins40() {
        if (FriendNameStore.facebookEventsEnabled) {
            try {
                if (FriendNameStore.appEventsLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_level", "001");
                    FriendNameStore.appEventsLogger.logEvent("fb_mobile_level_achieved", bundle);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registration event with no value or currency; failures are swallowed.
     */
    public static void EventUserDay0Mins60() {
        if (FriendNameStore.facebookEventsEnabled) {
            try {
                if (FriendNameStore.appEventsLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_registration_method", "Facebook");
                    FriendNameStore.appEventsLogger.logEvent("fb_mobile_complete_registration", bundle);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Wishlist event with a fixed value of 0.1. There is no try/catch, so logger exceptions
     * propagate.
     */
    public static void EventUserDay1Login() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_type", "product");
            bundle.putString("fb_content_id", "001");
            bundle.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
            bundle.putString("fb_currency", "USD");
            logger.logEvent("fb_mobile_add_to_wishlist", 0.1d, bundle);
        }
    }

    /**
     * Add-to-cart event with a fixed value of 0.1; failures are swallowed.
     */
    public static void EventUserDay1Mins120() {
        if (FriendNameStore.facebookEventsEnabled) {
            try {
                if (FriendNameStore.appEventsLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_type", "product");
                    bundle.putString("fb_content_id", "001");
                    bundle.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    bundle.putString("fb_currency", "USD");
                    FriendNameStore.appEventsLogger.logEvent("fb_mobile_add_to_cart", 0.1d, bundle);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Subscribe event with a fixed value of 0.1, tagged with a constant order id.
     */
    public static void EventUserEvery10Mins() {
        if (FriendNameStore.facebookEventsEnabled) {
            try {
                if (FriendNameStore.appEventsLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_order_id", "EventEvery10m");
                    bundle.putString("fb_currency", "USD");
                    FriendNameStore.appEventsLogger.logEvent("Subscribe", 0.1d, bundle);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses params as a JSON object and copies each top-level value, as a string, into the
     * bundle. It also adds the raw text under fb_customer_event_param and logs with value 1.0. For
     * example, {"level":3} yields level="3" plus the raw text. An empty params becomes "null",
     * which does not parse as an object, so only the raw-text key is sent.
     */
    public static void EventUserLogCustomerEvent(String eventName, String params) {
        try {
            AppEventsLogger logger = FriendNameStore.appEventsLogger;
            if (logger != null && !eventName.isEmpty()) {
                if (params.isEmpty()) {
                    params = "null";
                }
                Bundle bundle = new Bundle();
                // Values are collected first, so the bundle receives nothing from the JSON when
                // parsing fails at the constructor.
                HashMap<String, String> hashMap = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        hashMap.put(next, jsonObject.getString(next));
                    }
                } catch (JSONException e) {
                    AppUtils.log(e.getMessage());
                }
                // A JSON key named fb_customer_event_param is overwritten by the raw text put
                // after this loop.
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                bundle.putString("fb_customer_event_param", params);
                logger.logEvent(eventName, 1.0d, bundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a Firebase Analytics event built from a JSON object, only when Firebase is enabled and
     * the object has a user_id key; otherwise the event is silently dropped. Integer and Long
     * values become ints, Double values become floats, and everything else, including booleans and
     * nested objects, becomes its string form. For example,
     * {"user_id":"u1","score":12,"ratio":0.5,"vip":true} gives an int 12, a float 0.5 and the
     * string "true".
     */
    public static void SendGoogleAnalyticsEventLog(String eventName, String json) {
        if (FirebaseHolder.enabled) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("user_id")) {
                    Bundle bundle = new Bundle();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        Object value = jsonObject.get(key);
                        if (!(value instanceof Integer) && !(value instanceof Long)) {
                            if (value instanceof Double) {
                                bundle.putFloat(key, (float) jsonObject.getDouble(key));
                            } else {
                                bundle.putString(key, jsonObject.getString(key));
                            }
                        } else {
                            // Long values are narrowed with getInt, so 5000000000 arrives as
                            // 705032704.
                            bundle.putInt(key, jsonObject.getInt(key));
                        }
                    }
                    FirebaseHolder.analytics.a.zza(eventName, bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.log("Event log json error");
            }
        }
    }

    public static void SendMessage2Cpp(String name, String message) {
        if (mIsGameLaunchFinished) {
            CallNative.nativeSendMessage2Cpp(name, message);
        }
    }

    /**
     * Empty ids are ignored. When Firebase is enabled, a null id throws from isEmpty; when it is
     * disabled, the check short-circuits and null is harmless.
     */
    public static void SetGoogleAnalyticsUserID(String userId) {
        if (FirebaseHolder.enabled && !userId.isEmpty()) {
            FirebaseHolder.analytics.a.zzd(userId);
        }
    }

    /**
     * Persists the id under a fixed key and returns it, so each return path of
     * getLocalSharedDeviceId records the id it hands back.
     */
    private static String _getLocalSharedDeviceIdSaveID(String deviceId) {
        setStringForKey("diu_did_21038", deviceId);
        return deviceId;
    }

    /**
     * Only the first call creates the sender; later calls with other ids are ignored while an
     * instance exists.
     */
    public static void setUpTiktokSdk(String appId, String tiktokAppId) {
        if (tiktokEventSender == null) {
            tiktokEventSender = new TiktokEventSender(mActivity, appId, tiktokAppId);
        }
    }

    public static void autoShowGDPRBanner() {
    }

    /**
     * Passes every field of the save result, including the error code and message, to native code
     * unchanged.
     */
    public static void forceSaveSnapshotResult(SnapshotSaveResult result) {
        CallNative.nativeSaveSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.timestamp, result.data, result.errorCode, result.errorMessage);
    }

    /**
     * Sends a TikTok event with USD currency. AddToCart, AddToWishlist and Checkout go through the
     * same builder sequence with fixed content fields and the value, and Purchase sets fixed
     * content id, type and description strings. InAppAdImpr and any other name are sent as a plain
     * JSON object holding currency and value, and are skipped when the logger field is null. A
     * JSONException is rethrown unchecked.
     */
    public static void dispatchTiktokEvent(String eventName, float value) {
        t9.b_2 currency = t9.b_2.USD;
        if ("AddToCart".equals(eventName)) {
            s0_2 eventBuilder = new s0_2("AddToCart");
            if (!TextUtils.isEmpty("ad_revenue")) {
                eventBuilder.c("ad_revenue", "description");
            }
            eventBuilder.c(currency, "currency");
            eventBuilder.e(value);
            t9.a_2 contentParams = t9.a_2.b();
            contentParams.c = "ad_show";
            contentParams.d = "game";
            contentParams.f = "ad_show_brand";
            contentParams.a = value;
            contentParams.g = true;
            contentParams.b = 1;
            contentParams.h = true;
            contentParams.e = "ad show content";
            eventBuilder.d(contentParams.a());
            if (!TextUtils.isEmpty("AD")) {
                eventBuilder.c("AD", "content_type");
            }
            r9.c_2.e(eventBuilder.a());
            return;
        }
        if ("InAppAdImpr".equals(eventName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("currency", currency);
                // The float is widened before being stored, so 0.25f stays 0.25 but 0.1f becomes
                // 0.10000000149011612.
                jsonObject.put("value", (double) value);
                com.tiktok.appevents.e_2 appEventLogger = r9.c_2.c;
                if (appEventLogger != null) {
                    appEventLogger.g("InAppAdImpr", null, jsonObject);
                    return;
                }
                return;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if ("Purchase".equals(eventName)) {
            s0_2 eventBuilder2 = new s0_2("Purchase");
            eventBuilder2.c(currency, "currency");
            eventBuilder2.e(value);
            if (!TextUtils.isEmpty("ad_show_revenue")) {
                eventBuilder2.c("ad_show_revenue", "content_id");
            }
            if (!TextUtils.isEmpty("ad_show")) {
                eventBuilder2.c("ad_show", "content_type");
            }
            if (!TextUtils.isEmpty("from_ad")) {
                eventBuilder2.c("from_ad", "description");
            }
            r9.c_2.e(eventBuilder2.a());
            return;
        }
        if ("AddToWishlist".equals(eventName)) {
            s0_2 eventBuilder3 = new s0_2("AddToWishlist");
            if (!TextUtils.isEmpty("ad_revenue")) {
                eventBuilder3.c("ad_revenue", "description");
            }
            eventBuilder3.c(currency, "currency");
            eventBuilder3.e(value);
            t9.a_2 contentParams2 = t9.a_2.b();
            contentParams2.c = "ad_show";
            contentParams2.d = "game";
            contentParams2.f = "ad_show_brand";
            contentParams2.a = value;
            contentParams2.g = true;
            contentParams2.b = 1;
            contentParams2.h = true;
            contentParams2.e = "ad show content";
            eventBuilder3.d(contentParams2.a());
            if (!TextUtils.isEmpty("AD")) {
                eventBuilder3.c("AD", "content_type");
            }
            r9.c_2.e(eventBuilder3.a());
            return;
        }
        // Any name not matched above, other than Checkout, takes this plain JSON path with its own
        // name.
        if (!"Checkout".equals(eventName)) {
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("currency", currency);
                jsonObject2.put("value", (double) value);
                com.tiktok.appevents.e_2 appEventLogger2 = r9.c_2.c;
                if (appEventLogger2 != null) {
                    appEventLogger2.g(eventName, null, jsonObject2);
                    return;
                }
                return;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Checkout uses the same builder shape as AddToCart but puts "lv" or "LV" in every text
        // field.
        s0_2 eventBuilder4 = new s0_2("Checkout");
        if (!TextUtils.isEmpty("lv")) {
            eventBuilder4.c("lv", "description");
        }
        eventBuilder4.c(currency, "currency");
        eventBuilder4.e(value);
        t9.a_2 contentParams3 = t9.a_2.b();
        contentParams3.c = "lv";
        contentParams3.d = "lv";
        contentParams3.f = "lv";
        contentParams3.a = value;
        contentParams3.g = true;
        contentParams3.b = 1;
        contentParams3.h = true;
        contentParams3.e = "lv";
        eventBuilder4.d(contentParams3.a());
        if (!TextUtils.isEmpty("LV")) {
            eventBuilder4.c("LV", "content_type");
        }
        r9.c_2.e(eventBuilder4.a());
    }

    /**
     * Unlike the save path, a load result carries no error code or message to native code.
     */
    public static void loadDefaultSnapshotResult(SnapshotLoadResult result) {
        CallNative.nativeLoadSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.timestamp, result.data);
    }

    public static void saveSnapshotResult(SnapshotSaveResult result) {
        CallNative.nativeSaveSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.timestamp, result.data, result.errorCode, result.errorMessage);
    }

    /**
     * The sign-in check is asynchronous; its result is handled by the completion listener, not
     * returned here.
     */
    public static void checkGameServiceLoginStatus() {
        PlayGames.getGamesSignInClient(mActivity).isAuthenticated().addOnCompleteListener(new attribution.AttributionListener(20));
    }

    /**
     * Copies each legacy preference into the native store by type. Only Integer, String, Float and
     * Boolean have a branch, so Long and string-set entries are skipped. The legacy file is left
     * untouched, so repeated calls copy the same data again.
     */
    public static void convertOldKVData() {
        Map<String, ?> all = mActivity.getSharedPreferences(cocos2dxPrefsFile, Context.MODE_PRIVATE).getAll();
        for (String key : all.keySet()) {
            Object value = all.get(key);
            if (value instanceof Integer) {
                CallNative.nativeConvertOldKVDataInt(key, ((Integer) value).intValue());
            } else if (value instanceof String) {
                CallNative.nativeConvertOldKVDataString(key, (String) value);
            } else if (value instanceof Float) {
                CallNative.nativeConvertOldKVDataFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                CallNative.nativeConvertOldKVDataBool(key, ((Boolean) value).booleanValue());
            }
        }
    }

    /**
     * Opens the named snapshot with createIfNotFound set to true, so a missing name creates a new
     * snapshot. On success the open listener receives the metadata and bytes, and on failure the
     * failure listener reports through the same result handler. saveSnapshot follows the same path
     * but passes mode 1 to the open listener and different handler codes.
     */
    public static void forceSaveSnapshot(String name, String description, long playedTime, long progressValue, long timestamp, byte[] data) {
        Activity activity = mActivity;
        Long playedTimeValue = Long.valueOf(playedTime);
        SnapshotResultHandler resultCallback = new SnapshotResultHandler(10);
        PlayGames.getSnapshotsClient(activity).open(name, true, 4).addOnSuccessListener(new SnapshotOpenListener(activity, description, playedTimeValue, data, progressValue, timestamp, resultCallback, 0)).addOnFailureListener(new attribution.AttributionListener(resultCallback, 25));
    }

    /**
     * The flag is set before launching, so if launchApp throws, the swallowed exception still
     * leaves the latch closed and later calls do nothing.
     */
    public static void forceUpdateGame(String target) {
        try {
            if (!isForceUpdateGame) {
                isForceUpdateGame = true;
                GameUtils.launchApp(target);
            }
        } catch (Exception e) {
        }
    }

    public static int getAndroidAPIVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAppVersion() {
        return AppUtils.getAppVersionCode(mActivity);
    }

    public static int getAvailableMemory() {
        return AppUtils.getAvailableMemory();
    }

    /**
     * Reads from "Cocos2dxPrefsFiles", returning false for a missing key.
     */
    public static boolean getBoolForKey(String key) {
        return AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Returns the stored country unless it is empty or equals the channel default, in which case
     * the device locale wins. For example, a stored "" on a device set to en_US gives "US".
     */
    public static String getCountryCode() {
        String country = AppUtils.getString("returnCountry");
        return (country.equals("") || country.equals(ChannelConfig.defaultCountry)) ? Locale.getDefault().getCountry() : country;
    }

    public static String getDeviceCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceResolution() {
        return AppUtils.getScreenResolution(mActivity);
    }

    /**
     * Without an initialized remote config, each getter returns its type's neutral value: false
     * here, 0.0, 0 and "" in the others.
     */
    public static Boolean getGoogleRemoteConfigBool(String key) {
        if (AnalyticsInit.remoteConfig == null) {
            return Boolean.FALSE;
        }
        AnalyticsInit.remoteConfig.a(key);
        return AnalyticsInit.remoteConfig.a(key);
    }

    public static Double getGoogleRemoteConfigDouble(String key) {
        if (AnalyticsInit.remoteConfig == null) {
            return Double.valueOf(0.0d);
        }
        AnalyticsInit.remoteConfig.b(key);
        return AnalyticsInit.remoteConfig.b(key);
    }

    public static Long getGoogleRemoteConfigLong(String key) {
        if (AnalyticsInit.remoteConfig == null) {
            return 0L;
        }
        AnalyticsInit.remoteConfig.c(key);
        return AnalyticsInit.remoteConfig.c(key);
    }

    public static String getGoogleRemoteConfigString(String key) {
        if (AnalyticsInit.remoteConfig == null) {
            return "";
        }
        AnalyticsInit.remoteConfig.d(key);
        return AnalyticsInit.remoteConfig.d(key);
    }

    /**
     * Builds an AdMob-style agent string from OS release, locale, model and manufacturer. For
     * example, release 13, en-US, model X1 and maker Maker give "AdMob/7.10.1 (Android 13 ; en-US
     * X1 ; Maker;)".
     */
    public static String getGoogleS2SAgent() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        StringBuilder sb = new StringBuilder("AdMob/7.10.1 (Android ");
        sb.append(Build.VERSION.RELEASE).append(" ; ").append(language + "-" + country).append(" ");
        sb.append(Build.MODEL);
        sb.append(" ; ");
        return sb.append(Build.MANUFACTURER).append(";)").toString();
    }

    public static String getHttpUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Converts the first-install time from milliseconds to fractional seconds, so 1234567 ms
     * becomes 1234.567. It returns 0.0 if the package lookup fails.
     */
    public static double getInstallTime() {
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            return packageManager.getPackageInfo(mActivity.getPackageName(), 0).firstInstallTime / 1000.0d;
        } catch (PackageManager.NameNotFoundException e) {
            return 0.0d;
        }
    }

    public static int getIntForKey(String key) {
        return getIntForKey(key, 0);
    }

    /**
     * Returns an id shared through a file in the external storage root. Without mounted storage,
     * it returns a fresh random id. Without write permission, it returns "" after requesting
     * permission the first time, and a fresh random id otherwise. With permission, it reads the
     * file, or creates it holding a new id. Random ids from fallback paths differ on each call.
     * Non-empty ids are also saved under a local key, and "" is returned as is.
     */
    public static String getLocalSharedDeviceId() {
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return _getLocalSharedDeviceIdSaveID(getRandomUUID());
        }
        if (mActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (getIntForKey(SP_KEY_UserPermission_WriteExternalStorage, 0) == 0) {
                // Returns "" at once because the permission answer arrives asynchronously; the
                // caller has to ask again later to get a real id.
                androidx.core.app.ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return "";
            }
            return _getLocalSharedDeviceIdSaveID(getRandomUUID());
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "game_share_info_id.txt";
        File file = new File(path);
        if (!file.exists()) {
            String randomUUID = getRandomUUID();
            FileOutputStream fileOutputStream = null;
            try {
                // If the file cannot be created, the new id is still returned and saved locally,
                // just not written to the file.
                if (!file.createNewFile()) {
                    return _getLocalSharedDeviceIdSaveID(randomUUID);
                }
                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(randomUUID.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                return _getLocalSharedDeviceIdSaveID(randomUUID);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return _getLocalSharedDeviceIdSaveID(randomUUID);
        }
        StringBuilder sb = new StringBuilder("");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // Reads in 1024-byte chunks and decodes each with the platform default charset.
            byte[] buffer = new byte[1024];
            for (int read = fileInputStream.read(buffer); read > 0; read = fileInputStream.read(buffer)) {
                sb.append(new String(buffer, 0, read));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return _getLocalSharedDeviceIdSaveID(getRandomUUID());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The file content is returned untrimmed, so a trailing newline in the file becomes part
        // of the id.
        return _getLocalSharedDeviceIdSaveID(sb.toString());
    }

    /**
     * Formats the current time with the "HH" pattern in the default time zone, so 14:05 local time
     * gives 14; the range is 0 to 23.
     */
    public static int getLocalTimeZoneHour() {
        return Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
    }

    /**
     * The stored long is cast to int, so values beyond the int range wrap: 4294967297 reads back
     * as 1.
     */
    public static int getLongForKey(String key, int defaultValue) {
        return (int) AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getPackageName() {
        return mActivity.getPackageName();
    }

    public static String getRandomUUID() {
        return GameUtils.getRandomUuid();
    }

    /**
     * Returns "S" for portrait, "H" for landscape and "" for any other orientation value.
     */
    public static String getScreenOrientation() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "S";
        }
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "H" : "";
    }

    /**
     * Encrypts the UTF-8 bytes of text with a shared helper. On any failure, including a null
     * text, it returns the input unchanged, so callers may get plain text back.
     */
    public static String getStringForAES(String text) {
        try {
            if (mAes == null) {
                mAes = new AesHelper();
            }
            return mAes.encrypt(text.getBytes("UTF8"));
        } catch (Exception e) {
            return text;
        }
    }

    public static String getStringForKey(String key) {
        return AppUtils.getString(key);
    }

    /**
     * The value is cached in ChannelConfig once non-empty; while the stored value is also empty,
     * storage is re-read on every call. getUserSubChannel is identical.
     */
    public static String getSubChannel() {
        if (ChannelConfig.subChannel.equals("")) {
            ChannelConfig.subChannel = AppUtils.getString("ReturnSubChannel");
        }
        return ChannelConfig.subChannel;
    }

    /**
     * Converts bytes to megabytes with two integer divisions, so 3221225472 bytes gives 3072 and
     * any remainder is dropped.
     */
    public static int getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) AppUtils.context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return (int) (memoryInfo.totalMem / 1024 / 1024);
    }

    /**
     * Same caching rule as the sub-channel getters, applied to the channel value.
     */
    public static String getUserChannel() {
        if (ChannelConfig.channel.equals("")) {
            ChannelConfig.channel = AppUtils.getString("ReturnChannel");
        }
        return ChannelConfig.channel;
    }

    /**
     * Builds the preference directory from the parent of the files directory, e.g.
     * /data/user/0/pkg/files gives /data/user/0/pkg/shared_prefs/.
     */
    public static String getUserDefaultFilePath() {
        return mActivity.getFilesDir().getParent() + "/shared_prefs/";
    }

    public static String getUserSubChannel() {
        if (ChannelConfig.subChannel.equals("")) {
            ChannelConfig.subChannel = AppUtils.getString("ReturnSubChannel");
        }
        return ChannelConfig.subChannel;
    }

    public static void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * The TikTok setup runnable is posted to the UI thread, so the sender may not exist yet when
     * this call returns.
     */
    public static void initTiktokSDK(String appId, String tiktokAppId) {
        mActivity.runOnUiThread(new com.facebook.appevents.TiktokSetupRunnable(appId, tiktokAppId, 1));
    }

    public static boolean is3rdAppMusicPlaying() {
        Cocos2dxHelper.is3rdAppMusicPlaying();
        return Cocos2dxHelper.is3rdAppMusicPlaying();
    }

    /**
     * MATCH_UNINSTALLED_PACKAGES lets the lookup also match packages removed while keeping their
     * data. Any lookup failure counts as not installed.
     */
    public static boolean isInstalledApp(String packageName) {
        try {
            AppUtils.context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when the connectivity service exists, an active network is reported and
     * that network is available.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPrivacySettingsButtonEnabled() {
        return true;
    }

    /**
     * Because createIfNotFound is true, loading a name that does not exist creates it instead of
     * failing; the listeners report either outcome through the result handler.
     */
    public static void loadDefaultSnapshot(String name) {
        SnapshotResultHandler resultCallback = new SnapshotResultHandler(9);
        PlayGames.getSnapshotsClient(mActivity).open(name, true, 4).addOnSuccessListener(new attribution.AttributionListener(resultCallback, 23)).addOnFailureListener(new attribution.AttributionListener(resultCallback, 24));
    }

    /**
     * Converts the JSON parameter text to a bundle and logs it with the given value. It is not
     * gated on facebookEventsEnabled. An empty params becomes "null", and any failure is printed
     * and otherwise ignored.
     */
    public static void logFacebookCustomEvent(String eventName, float value, String params) {
        try {
            AppEventsLogger logger = FriendNameStore.appEventsLogger;
            if (logger != null && !eventName.isEmpty()) {
                if (params.isEmpty()) {
                    params = "null";
                }
                Bundle bundle = AppUtils.jsonToBundle(params);
                logger.logEvent(eventName, value, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logIAPEventFacebook(double price, String productId) {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            Bundle bundle = new Bundle();
            // The content JSON is built by string concatenation, so product "gems_100" gives
            // [{"id": "gems_100", "quantity": 1}].
            bundle.putString("fb_content", "[{\"id\": \"" + productId + "\", \"quantity\": 1}]");
            bundle.putInt("fb_num_items", 1);
            bundle.putString("fb_content_type", "product");
            bundle.putString("fb_content_id", productId);
            bundle.putString("fb_currency", "USD");
            logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"), bundle);
            AppUtils.log("Send IAP Event" + price);
        }
    }

    /**
     * Unlike SendGoogleAnalyticsEventLog, this is not gated on FirebaseHolder.enabled and sends a
     * purchase in USD whenever called.
     */
    public static void logIAPEventFirebase(double price) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "USD");
        bundle.putDouble("value", price);
        FirebaseHolder.analytics.a.zza("purchase", bundle);
    }

    public static void manualShowGDPRBanner() {
    }

    /**
     * Moves each listed preference file aside before a reload. On versions below N it returns
     * false, because deleteSharedPreferences needs N. For each existing file, any old backup is
     * removed and the file is renamed to its .xml_backup name; then the preferences are deleted. A
     * failed rename returns false at once, leaving earlier files already moved. The result is the
     * outcome of the last deletion.
     */
    public static boolean prepareReloadUserDefault() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean succeeded = true;
        for (String name : sUsedSPs) {
            String path = mActivity.getFilesDir().getParent() + "/shared_prefs/" + name + ".xml";
            File file = new File(path);
            if (file.exists()) {
                File backupFile = new File(e3.MapUtils.concat(path, "_backup"));
                if (backupFile.exists()) {
                    backupFile.delete();
                }
                succeeded = file.renameTo(backupFile);
            }
            // A file that did not exist keeps the previous iteration's result, so a failed earlier
            // deletion makes this check return false.
            if (!succeeded) {
                return false;
            }
            succeeded = mActivity.deleteSharedPreferences(name);
        }
        return succeeded;
    }

    /**
     * Without an initialized remote config, native code is told at once that the fetch is
     * complete, so it does not wait for a callback that never comes.
     */
    public static void remoteConfigFetchAndActivate() {
        z5.b_2 remoteConfig = AnalyticsInit.remoteConfig;
        if (remoteConfig == null) {
            CallNative.nativeRemoteConfigFetchComplete();
            return;
        }
        // Fetch with the stored minimum fetch interval, then activate the fetched values.
        m_2 fetchHandler = remoteConfig.g;
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", m_2.j);
        // The shared header map is copied, so adding the fetch-type header does not change it for
        // other fetches.
        HashMap headers = new HashMap<>(fetchHandler.i);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task task = fetchHandler.f.b().continueWithTask(fetchHandler.c, new i_2(fetchHandler, minimumFetchInterval, headers));
        u7.e_2 fetchContinuation = new u7.e_2(9);
        task.onSuccessTask(j_2.INSTANCE, fetchContinuation).onSuccessTask(remoteConfig.c, new z5.a_2(remoteConfig)).addOnCompleteListener(new attribution.AttributionListener(12));
    }

    /**
     * Refreshes the cached id from storage when it is the empty string. If it is still empty, a
     * background task is started; otherwise the id goes straight to the native callback.
     */
    public static void requestDeviceId() {
        if (ChannelConfig.googleId == "") {
            ChannelConfig.googleId = AppUtils.getString("return_googleId");
        }
        AppUtils.log("getGoogleId:" + ChannelConfig.googleId);
        String googleId = ChannelConfig.googleId;
        if (googleId.equals("")) {
            new Thread(new BackgroundTask(3)).start();
        } else {
            CallNative.nativeBulldogRequestInterstitialAdMapCallback(googleId);
        }
    }

    /**
     * Starts a fresh task for the launch activity and then exits the process with status 0. If any
     * step throws, such as a missing launch intent, the exception is swallowed and the app keeps
     * running.
     */
    public static void restartApplication(int mode) {
        try {
            Intent restartIntent = Intent.makeRestartActivityTask(mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName()).getComponent());
            restartIntent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(restartIntent);
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
        }
    }

    public static void saveSnapshot(String name, String description, long playedTime, long progressValue, long timestamp, byte[] data) {
        Activity activity = mActivity;
        Long playedTimeValue = Long.valueOf(playedTime);
        SnapshotResultHandler resultCallback = new SnapshotResultHandler(8);
        PlayGames.getSnapshotsClient(activity).open(name, true, 4).addOnSuccessListener(new SnapshotOpenListener(activity, description, playedTimeValue, data, progressValue, timestamp, resultCallback, 1)).addOnFailureListener(new attribution.AttributionListener(resultCallback, 26));
    }

    /**
     * Revenue is attached in USD only when positive, so 0 or a negative value sends the event
     * without revenue.
     */
    public static void sendAdjustAWEEvent(String eventToken, float revenue) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if (revenue > 0.0f) {
            adjustEvent.setRevenue(revenue, "USD");
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Sends CustomizeProduct five times in a row when enabled.
     */
    public static void sendEventUserAdWorthTest11111() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            for (int i = 0; i < 5; i++) {
                logger.logEvent("CustomizeProduct");
            }
        }
    }

    public static void sendEventUserAdWorthTest22222() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            logger.logEvent("AdImpression", e3.MapUtils.bundleOf("ad_type", "interstitial"));
        }
    }

    public static void sendEventUserAdWorthTest33333() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            logger.logEvent("AdClick", e3.MapUtils.bundleOf("ad_type", "interstitial"));
        }
    }

    public static void sendEventUserAdWorthTest44444() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            logger.logEvent("Contact");
        }
    }

    public static void sendEventUserAdWorthTest55555() {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            logger.logEvent("Donate");
        }
    }

    /**
     * Logs revenue as the value to sum on AdImpression with a USD currency parameter.
     */
    public static void sendFacebookIAAEvent(float revenue) {
        AppEventsLogger logger;
        if (FriendNameStore.facebookEventsEnabled && (logger = FriendNameStore.appEventsLogger) != null) {
            logger.logEvent("AdImpression", revenue, e3.MapUtils.bundleOf("fb_currency", "USD"));
            AppUtils.log("Send IAA Event" + revenue);
        }
    }

    /**
     * Posted to the UI thread because the runnable may start activities or show UI.
     */
    public static void sendMail(String address, String subject, String body) {
        mActivity.runOnUiThread(new SendMailRunnable(2, address, subject, body));
    }

    /**
     * Revenue is divided by 1000 before sending, so 2.5 becomes 0.0025. This event is not gated on
     * FirebaseHolder.enabled.
     */
    public static void sendOnAdShowEvent(String adSource, String adFormat, String adUnitName, float revenue) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "red_in_house");
        bundle.putString("ad_source", adSource);
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_unit_name", adUnitName);
        bundle.putString("currency", "USD");
        bundle.putDouble("value", revenue / 1000.0d);
        FirebaseHolder.analytics.a.zza("ad_impression", bundle);
    }

    /**
     * Requires setUpTiktokSdk to have created the sender; otherwise it logs an error and drops the
     * event. Sending happens later on the UI thread.
     */
    public static void sendTiktokEvent(String eventName, float value) {
        if (tiktokEventSender == null) {
            AppUtils.logError("Tiktok SDK 未初始化成功，无法正常发送事件");
            return;
        }
        mActivity.runOnUiThread(new com.facebook.appevents.a.TiktokEventRunnable(eventName, value, 1));
    }

    public static void setBannerShow(boolean show) {
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public static void setBoolForKey(String key, boolean value) {
        SharedPreferences.Editor edit = AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void setCanShowAdXall() {
    }

    public static void setGameLaunchFinished() {
        mIsGameLaunchFinished = true;
    }

    /**
     * Logs the key and value before storing them through AppUtils.
     */
    public static void setIntForKey(String key, int value) {
        AppUtils.log("key:" + key + ",value:" + value);
        AppUtils.putInt(value, key);
    }

    public static void setLoadingFinished() {
    }

    public static void setLogMode(boolean enabled) {
        SdkManager.setDebugMode(enabled);
    }

    /**
     * The int is widened to long; the int-returning getLongForKey narrows it back.
     */
    public static void setLongForKey(String key, int value) {
        SharedPreferences.Editor edit = AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void setMultipleTouchEnabled(boolean enabled) {
        Cocos2dxHelper.setMultipleTouchEnabled(enabled);
    }

    public static void setStringForKey(String key, String value) {
        AppUtils.putString(key, value);
    }

    public static void showDialog(String title, String message, String[] buttons) {
        mActivity.runOnUiThread(new DialogRunnable(title, message, buttons, 1));
    }

    public static void showMarket(String packageName) {
        AppUtils.openMarket(mActivity, packageName);
    }

    public static void showMarketForBulldog(String packageName) {
        Context context = mActivity;
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            launchIntentForPackage.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            launchIntentForPackage.setData(Uri.parse("market://details?id=" + packageName + "&referrer=pid%3Dpush"));
            context.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName + "&referrer=pid%3Dpush")));
        }
    }

    public static void showPrivacySettings() {
        mActivity.runOnUiThread(new BackgroundTask(4));
    }

    /**
     * Shows the platform picker with add and delete enabled and at most 5 snapshots listed.
     * Choosing one is handled by the success listener.
     */
    public static void showSavedGameUI() {
        Activity activity = mActivity;
        PlayGames.getSnapshotsClient(activity).getSelectSnapshotIntent("Select a snapshot to load", true, true, 5).addOnSuccessListener(new PlayGamesSuccessListener(activity, 1)).addOnFailureListener(new attribution.AttributionListener(22));
    }

    public static void showSelfMarket() {
        showMarket(getPackageName());
    }

    public static void showUpdateGameDialog(String message) {
        mActivity.runOnUiThread(new UpdateGameDialog(message, 1));
    }

    public static void tryGameServiceLogin() {
        Activity activity = mActivity;
        PlayGames.getGamesSignInClient(activity).signIn().addOnSuccessListener(new PlayGamesSuccessListener(activity, 0)).addOnFailureListener(new attribution.AttributionListener(21));
    }

    /**
     * Undoes prepareReloadUserDefault after a failed write, and does nothing below N. For each
     * file, the current preferences are deleted; if a backup exists, any remaining xml is removed
     * and the backup is renamed back into place. Files without a backup are simply left deleted.
     */
    public static void wroteToUserDefaultFileFailed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Iterator<String> it = sUsedSPs.iterator();
            while (it.hasNext()) {
                String name = it.next();
                String path = mActivity.getFilesDir().getParent() + "/shared_prefs/" + name + ".xml";
                File backupFile = new File(e3.MapUtils.concat(path, "_backup"));
                mActivity.deleteSharedPreferences(name);
                if (backupFile.exists()) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    backupFile.renameTo(file);
                }
            }
        }
    }

    /**
     * Commits a successful write by deleting each .xml_backup file. It needs no version check,
     * since it only deletes files.
     */
    public static void wroteToUserDefaultFileSuccess() {
        Iterator<String> it = sUsedSPs.iterator();
        while (it.hasNext()) {
            File file = new File(mActivity.getFilesDir().getParent() + "/shared_prefs/" + it.next() + ".xml_backup");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Reads from "Cocos2dxPrefsFiles", returning defaultValue when the key is missing.
     */
    public static int getIntForKey(String key, int defaultValue) {
        return AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLongForKey(String key) {
        return AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    /**
     * Stores the full long value, unlike the int overload, which widens an int first.
     */
    public static void setLongForKey(String key, long value) {
        SharedPreferences.Editor edit = AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit();
        edit.putLong(key, value);
        edit.apply();
    }
}
