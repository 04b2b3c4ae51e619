/*
 * Static setup that wires the game's third-party SDKs to one `AppActivity`. `init2` must run
 * first. It stores that activity in static fields read elsewhere, localizes the `Prompts` strings
 * and resolves the Umeng key and channel. It then loads saved friend names, starts network
 * monitoring and background threads, and initializes Firebase, in-app purchases, Play Games and
 * Adjust before creating the consent helper. `requestConsent` uses that helper, and `setDebugMode`
 * switches logging across several libraries.
 */
package app.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.ad.AdUtils;
import com.facebook.appevents.b.AdSourceUtils;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPUtils;
import com.belvalix.libbulldog.R.string;
import com.tiktok.appevents.Prompts;

import common.platform;

import java.util.ArrayList;
import java.util.Locale;

import firebase.FirebaseHolder;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.R;


import appcontext.AppContextHolder;
import app.fonts.BackgroundTask;
import callback.ConsentCallbackHolder;
import consent.ConsentHelper;
import attribution.AttributionListener;
import friends.FriendNameStore;
import network.NetworkMonitor;
import umeng.UmengConfig;
import umeng.UmengTracker;
import analytics.AnalyticsInit;
import device.DeviceInit;
import listener.ConsentUpdateFailureListener;
import listener.ConsentUpdateSuccessListener;
import utils.AppUtils;

public abstract class SdkManager {
    /**
     * A single shared callback instance; when the Facebook SDK invokes it, it in turn calls
     * `facebookStarter`.
     */
    public static final FacebookInitCallback facebookCallback = new FacebookInitCallback();
    /**
     * Stays null until some code assigns it; `FacebookInitCallback` checks for null before calling
     * it.
     */
    public static FacebookStarter facebookStarter = null;



    public static final ArrayList tabNames = new ArrayList();
    public static final ArrayList userNames = new ArrayList();
    public static final ArrayList friendNames = new ArrayList();
    public static AppActivity activity;
    /**
     * Null until the last step of `init2`.
     */
    public static ConsentHelper consentForm;

    /**
     * Does nothing before `init2` has finished or while a request from this helper is already
     * marked as in flight.
     */
    public static void requestConsent() {
        if (activity != null && consentForm != null) {
            // The same holder is given to both the success and the failure listener.
            ConsentCallbackHolder callbackHolder = new ConsentCallbackHolder(21);
            ConsentHelper formInstance = consentForm;
            if (formInstance.requesting) {
                return;
            }
            // The flag is set before the asynchronous request is issued, so a repeated call
            // returns at the check above.
            formInstance.requesting = true;

            // The request uses the helper's own activity and parameters; the listeners receive the
            // helper so they can act on its state.
            formInstance.consentInformation.requestConsentInfoUpdate(formInstance.activity, formInstance.requestParameters,
                    new ConsentUpdateSuccessListener(formInstance, callbackHolder, 0),
                    new ConsentUpdateFailureListener(formInstance, callbackHolder, 0));
        }
    }

    /**
     * activity and AppUtils.context are set first because later steps and GameUtils read them;
     * consentForm is created last, so requestConsent stays a no-op until init2 completes.
     */
    public static void init2(AppActivity sdkPlatform) {
        AppUtils.log("init");
        activity = sdkPlatform;
        Handler handler = new Handler();
        AdUtils.setActivity(sdkPlatform);
        AdSourceUtils.init(sdkPlatform);
        AppUtils.context = sdkPlatform;

        // The locale's language code picks localized prompts in Prompts; "en" and unlisted languages
        // keep their current values.
        String language = Locale.getDefault().getLanguage();
        AppUtils.log("语言:" + language);
        if (!language.equals("en")) {
            // Only Chinese also replaces `updateTitle`; each other branch sets the other four
            // strings and leaves `updateTitle` as it was. For example, a "pt_BR" locale yields
            // "pt" and the Portuguese texts.
            if (language.equals("zh")) {
                AppUtils.log("中文");
                Prompts.updateTitle = "提示";
                Prompts.storeTitle = "提示";
                Prompts.storeMessage = "新版本可用，请升级！";
                Prompts.okText = "确定";
                Prompts.updateMessage = "新版本更精彩，请更新!";
            } else if (language.equals("fr")) {
                Prompts.storeTitle = "Prompt";
                Prompts.storeMessage = "Nouvelle version disponible, S'il vous plaît Upgrade!";
                Prompts.okText = "D'ACCORD";
                Prompts.updateMessage = "La nouvelle version est plus excitant, s'il vous plaît mettre à jour!";
            } else if (language.equals("it")) {
                Prompts.storeTitle = "Richiesta";
                Prompts.storeMessage = "Nuova versione disponibile, aggiornare!";
                Prompts.okText = "OK";
                Prompts.updateMessage = "La nuova versione è più emozionante, si prega di aggiornare!";
            } else if (language.equals("de")) {
                Prompts.storeTitle = "prompt";
                Prompts.storeMessage = "Neue Version verfügbar ist, führen Sie ein Upgrade!";
                Prompts.okText = "OK";
                Prompts.updateMessage = "Die neue Version ist noch spannender, bitte aktualisieren!";
            } else if (language.equals("es")) {
                Prompts.storeTitle = "Preguntar";
                Prompts.storeMessage = "Nueva versión disponible, por favor, actualice!";
                Prompts.okText = "OK";
                Prompts.updateMessage = "La nueva versión es más emocionante, por favor, actualice!";
            } else if (language.equals("ru")) {
                Prompts.storeTitle = "подсказка";
                Prompts.storeMessage = "Новая версия доступна, пожалуйста, обновите!";
                Prompts.okText = "ХОРОШО";
                Prompts.updateMessage = "Новая версия является более захватывающим, пожалуйста, обновите!";
            } else if (language.equals("ko")) {
                Prompts.storeTitle = "신속한";
                Prompts.storeMessage = "새 버전을 사용할 수, 업그레이드하세요!";
                Prompts.okText = "그래";
                Prompts.updateMessage = "새 버전이 더 흥분, 업데이트하십시오!";
            } else if (language.equals("ja")) {
                Prompts.storeTitle = "プロンプト";
                Prompts.storeMessage = "新バージョン利用できる、アップグレードしてください！";
                Prompts.okText = "OK";
                Prompts.updateMessage = "新しいバージョンは、よりエキサイティングで、更新してください！";
            } else if (language.equals("pt")) {
                Prompts.storeTitle = "Prompt";
                Prompts.storeMessage = "Nova versão disponível, por favor, atualize!";
                Prompts.okText = "ESTÁ BEM";
                Prompts.updateMessage = "A nova versão é mais emocionante, por favor atualize!";
            } else if (language.equals("th")) {
                Prompts.storeTitle = "พร้อมรับคำ";
                Prompts.storeMessage = "รุ่นใหม่ที่สามารถใช้ได้กรุณาอัพเกรด!";
                Prompts.okText = "ตกลง";
                Prompts.updateMessage = "รุ่นใหม่เป็นที่น่าตื่นเต้นมากขึ้นโปรดอัปเดต!";
            } else if (language.equals("hi")) {
                Prompts.storeTitle = "शीघ्र";
                Prompts.storeMessage = "नया संस्करण उपलब्ध है, अपग्रेड करें!";
                Prompts.okText = "ठीक";
                Prompts.updateMessage = "नए संस्करण को और अधिक रोमांचक है, अपडेट कर लें!";
            } else if (language.equals("ms")) {
                Prompts.storeTitle = "prompt";
                Prompts.storeMessage = "Versi baru boleh didapati, sila upgrade!";
                Prompts.okText = "OKAY";
                Prompts.updateMessage = "Versi baru yang lebih menarik, sila kemas kini!";
            } else if (language.equals("id")) {
                Prompts.storeTitle = "cepat";
                Prompts.storeMessage = "Versi baru yang tersedia, silahkan upgrade!";
                Prompts.okText = "OKE";
                Prompts.updateMessage = "Versi baru yang lebih menarik, perbarui!";
            } else if (language.equals("vi")) {
                Prompts.storeTitle = "nhanh chóng";
                Prompts.storeMessage = "Phiên bản mới có sẵn, hãy nâng cấp!";
                Prompts.okText = "ĐƯỢC";
                Prompts.updateMessage = "Các phiên bản mới là thú vị hơn, vui lòng cập nhật!";
            } else if (language.equals("tl")) {
                Prompts.storeTitle = "Paalala";
                Prompts.storeMessage = "May bagong bersyon, mangyaring mag-upgrade!";
                Prompts.okText = "OK";
                Prompts.updateMessage = "Ang bagong bersyon ay mas kapana-panabik, mangyaring i-update!";
            }
        }

        // `platform` and `DeviceInit` are given the activity before the analytics setup that
        // follows.
        platform.init(sdkPlatform);
        DeviceInit.init(sdkPlatform);

        // Set first because the lookups below read preferences through `UmengConfig.activity`.
        UmengConfig.activity = sdkPlatform;

        // The stored "CurAppKey" and "CurAppSecret" give the names of the preference entries,
        // falling back to fixed names when empty. For example, with "CurAppKey" unset, the key is
        // read from the entry "um_appKey(new)".
        if ((UmengConfig.appKeyName = AppUtils.readString(sdkPlatform, "CurAppKey")).equals("")) {
            UmengConfig.appKeyName = "um_appKey(new)";
        }
        if ((UmengConfig.appSecretName = AppUtils.readString(UmengConfig.activity, "CurAppSecret")).equals("")) {
            UmengConfig.appSecretName = "um_appSecret(new)";
        }
        UmengConfig.appKey = AppUtils.readString(UmengConfig.activity, UmengConfig.appKeyName);
        UmengConfig.appSecret = AppUtils.readString(UmengConfig.activity, UmengConfig.appSecretName);
        if (UmengConfig.appKey.equals("")) {
            // pick the key by the configured um_type; failures leave it unset
            try {
                // A `um_type` other than these three selects nothing, so `appKey` stays empty.
                String umType = UmengConfig.activity.getResources().getString(R.string.um_type);
                if (umType.equals("country")) {
                    UmengConfig.selectByCountry();
                } else if (umType.equals("weight")) {
                    UmengConfig.selectByWeight();
                } else if (umType.equals("channel")) {
                    UmengConfig.selectByChannel();
                }
            } catch (Exception e) {
            }
        }
        // The channel comes from local storage, then from `UmengTracker.pidOfTrack`, and otherwise
        // is "Other". Each branch calls `initSdk` exactly once with the key resolved above.
        String channel = UmengConfig.getChannel();
        if (channel.equals("")) {
            AppUtils.log("本地没有友盟渠道，开启线程等待渠道");
            String trackedChannel = UmengTracker.pidOfTrack(UmengConfig.activity);
            if (trackedChannel.equals("")) {
                AppUtils.log("um渠道获取失败");
                AppUtils.log("使用默认渠道 关闭线程");
                UmengConfig.initSdk(UmengConfig.appKey, "Other");
            } else {
                AppUtils.log("um渠道获取完成 关闭线程");
                UmengConfig.initSdk(UmengConfig.appKey, trackedChannel);
            }
        } else {
            AppUtils.log("本地有渠道，直接初始化");
            UmengConfig.initSdk(UmengConfig.appKey, channel);
        }
        AppUtils.log("init:" + UmengConfig.appKey);

        AppUtils.log("init");
        FriendNameStore.activity = sdkPlatform;
        // Friend names are stored as one "&"-joined string. Exactly five slots are always filled,
        // and a missing or empty part becomes "???". For example, "Ann&&Bo" splits into Ann, "",
        // Bo, giving the names Ann, ???, Bo, ???, ???. `FriendNameStore.names` must have at least
        // five slots.
        SharedPreferences friendPrefs = sdkPlatform.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        String[] savedNames = {""};
        String nameList = friendPrefs.getString("UserFrindNameList", "");
        if (!nameList.equals("")) {
            savedNames = nameList.split("&");
        }
        for (int i = 0; i < 5; i++) {
            String[] names = FriendNameStore.names;
            if (i < savedNames.length && !savedNames[i].equals("")) {
                names[i] = savedNames[i];
            } else {
                names[i] = "???";
            }
            AppUtils.log("mUserFrindNameListKey:" + names[i]);
        }
        FriendNameStore.update();

        // The flag and context are set before the thread starts and before the receiver is
        // registered through `NetworkMonitor.context` below.
        NetworkMonitor.monitoring = true;
        NetworkMonitor.context = sdkPlatform;
        Thread networkThread = new Thread(new BackgroundTask(6));
        networkThread.start();
        IntentFilter filter = new IntentFilter();
        // Subscribes to the system's connectivity-change broadcast.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkMonitor.context.registerReceiver(NetworkMonitor.receiver, filter);

        AppContextHolder.activity = sdkPlatform;
        // This logs `firstLaunch` before the read below, so it shows the value from before this
        // call.
        AppUtils.log("saveData:" + GameUtils.firstLaunch);

        SharedPreferences sharedPreferences = sdkPlatform.getSharedPreferences(GameUtils.prefsFileName, Context.MODE_PRIVATE);
        // A missing "isNewUser_1" reads as 0, which also counts as a first launch.
        GameUtils.firstLaunch = sharedPreferences.getInt("isNewUser_1", 0) == 0;

        AppUtils.log("mIsFirstLaunch:" + GameUtils.firstLaunch);

        // Started only after `firstLaunch` has been set above.
        new Thread(new BackgroundTask(8)).start();

        AppUtils.log("init");
        FirebaseHolder.analytics = FirebaseAnalytics.getInstance(sdkPlatform);
        FirebaseHolder.enabled = true;
        FirebaseHolder.context = sdkPlatform;
        AnalyticsInit.start();
        IAPUtils.getInstance().init(activity);
        PlayGamesSdk.initialize(activity);

        AppUtils.log("init");
        FirebaseHolder.analytics = FirebaseAnalytics.getInstance(activity);
        FirebaseHolder.enabled = true;
        FirebaseHolder.context = activity;
        AnalyticsInit.start();
        IAPUtils.getInstance().init(activity);

        // The Adjust token comes from a string resource. The SDK runs in the "production"
        // environment with an attribution listener, and only errors are logged.
        String adjustToken = activity.getString(string.adjust_app_token);
        AdjustConfig config = new AdjustConfig(activity, adjustToken, "production");
        config.setOnAttributionChangedListener(new AttributionListener(18));
        config.setLogLevel(LogLevel.ERROR);
        Adjust.initSdk(config);
        consentForm = new ConsentHelper(activity);
    }




    /**
     * Sets `AppUtils.debugEnabled`, Facebook debug mode and `IAPLogger` from one flag. Extra
     * Facebook app-event logging is added only when the flag is true, and passing false later does
     * not remove it.
     */
    public static void setDebugMode(boolean debug) {
        AppUtils.debugEnabled = debug;
        AppUtils.debugEnabled = debug;
        AppUtils.debugEnabled = debug;

        FacebookSdk.setIsDebugEnabled(debug);
        if (debug) {
            AppUtils.log("测试标准事件");
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        if (NetworkMonitor.monitoring) {
        }

        IAPLogger.setIsEnable(debug);
    }
}
