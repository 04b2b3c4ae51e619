/*
 * Static helpers over the preferences file "Cocos2dxPrefsFiles" and the activity held in
 * `SdkManager.activity`. That activity must be set (by `SdkManager.init2`) before any method here
 * runs. `launchApp` either opens an installed package's launcher activity or, when the package is
 * not found, posts a store dialog to the UI thread; on both paths it starts one background check
 * thread, only once. `getRandomUuid` and `getAdParameter` load values lazily into static caches,
 * and `saveString` writes to the same preferences file.
 */
package app.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tiktok.appevents.Prompts;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

import app.fonts.BackgroundTask;

import utils.AppUtils;

public abstract class GameUtils {
    /**
     * This name matches the literal used in `saveString`, `getAdParameter` and `SdkManager`, so
     * every helper reads and writes the same file.
     */
    public static final String prefsFileName = "Cocos2dxPrefsFiles";
    public static final String adPositionTimeKey = "AdPositionTime_GameOver";

    public static final HashMap adPositionCache = new HashMap();

    public static final String armPackageKey = "__armPackage__";
    public static JSONObject adParameters = new JSONObject();
    public static final int maxAttempts = 20;
    /**
     * Holds the first check thread started by `launchApp`; because it stays non-null, later calls
     * never start a second one.
     */
    public static Thread checkThread = null;
    public static boolean initialized = false;


    /**
     * Empty means not loaded yet; `getRandomUuid` fills it from preferences or generates it.
     */
    public static String uuid = "";
    /**
     * `SdkManager.init2` sets this to true when the stored "isNewUser_1" is missing or 0.
     */
    public static boolean firstLaunch = false;


    /**
     * `url` is fixed at "1", so the outer checks pass and only `packageName` guards the body.
     */
    public static void launchApp(String packageName) {
        String url = "1";
        if (url != "") {
            int intUrl = Integer.parseInt(url);
            if (intUrl == 1) {
                if (packageName != "") {
                    AppActivity sdkPlatform = SdkManager.activity;
                    boolean share = false;
                    try {
                        // The `MATCH_UNINSTALLED_PACKAGES` flag also finds packages removed with
                        // their data kept. Only a package entirely unknown to the system throws,
                        // which posts the store dialog and skips the launch.
                        sdkPlatform.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Mode 0 `DeferredTask` builds an `AlertDialog`, so it is posted to the UI
                        // thread. The prompt strings are the ones `SdkManager.init2` localized.
                        sdkPlatform.runOnUiThread(new DeferredTask(sdkPlatform ,packageName ,Prompts.storeTitle ,Prompts.storeMessage ,Prompts.okText));
                        share = true;
                    }
                    if (!share) {
                        AppUtils.log("start app:" + packageName);

                        PackageInfo packageInfo = null;
                        try {
                            // This second lookup can still fail if the package disappears between
                            // the two calls. `packageInfo` then stays null and nothing is
                            // launched.
                            packageInfo = sdkPlatform.getPackageManager().getPackageInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo != null) {
                            Intent intent = new Intent("android.intent.action.MAIN", null);
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.setPackage(packageInfo.packageName);
                            // Lists the launcher activities inside that package; only the first
                            // one found is started.
                            List<ResolveInfo> resolveIntent = sdkPlatform.getPackageManager().queryIntentActivities(intent, 0);
                            // an installed package may have no launcher activity
                            ResolveInfo resolveInfo = resolveIntent.isEmpty() ? null : resolveIntent.iterator().next();
                            if (resolveInfo != null) {
                                // A fresh explicit intent targets the resolved activity's
                                // component directly.
                                Intent si = new Intent("android.intent.action.MAIN");
                                si.addCategory("android.intent.category.LAUNCHER");

                                ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

                                si.setComponent(cn);
                                sdkPlatform.startActivity(si);
                            }
                        }
                    }
                    // The check thread is started whether the app was launched or the dialog was
                    // shown, but only on the first call.
                    AppUtils.log("checkUserTask");
                    BackgroundTask checkTask = new BackgroundTask(7);
                    if (checkThread == null) {
                        checkThread = new Thread(checkTask);
                        checkThread.start();
                    }
                }

            }
        }

    }

    /**
     * Uses three tiers: the in-memory field, then "RandomUUID" in preferences, then a new
     * 50-character string that is persisted. For example, the first call on a fresh install
     * generates and saves the value, and every later call returns the field without touching
     * preferences. Each character comes from `AppUtils.chars` at an index from 0 to 35.
     */
    public static String getRandomUuid() {
        if (uuid.equals("")) {
            String key = prefsFileName;
            SharedPreferences sharedPreferences = SdkManager.activity.getSharedPreferences(key, Context.MODE_PRIVATE);
            key = "RandomUUID";
            uuid = sharedPreferences.getString(key, "");
            if (uuid.equals("")) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 50; i++) {
                    int r = AppUtils.random.nextInt(36);
                    sb.append(AppUtils.chars[r]);
                }
                uuid = sb.toString();
                saveString(key, uuid);
            }
        }
        return uuid;
    }

    /**
     * `apply()` writes to disk asynchronously, but later reads of this preferences file in the
     * same process see the new value at once.
     */
    public static void saveString(String key, String value) {
        SharedPreferences sp = SdkManager.activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The JSON cache is loaded from the stored "adParameters" text only while it has no entries.
     * If the stored text does not parse, the error is swallowed and the cache stays empty, so the
     * next call tries again.
     */
    public static String getAdParameter(String key_) {
        String key = key_;
        String sValue = "";
        if (adParameters.length() <= 0) {
                try {
                    String parameters = SdkManager.activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).getString("adParameters", "");
                    adParameters = new JSONObject(parameters);
                } catch (JSONException e) {
                }
        }
        try {
            // `getString` throws for a missing key, leaving "" as the result. It also turns
            // non-string values into text, so stored {"a":5} makes `getAdParameter("a")` return
            // "5".
            sValue = adParameters.getString(key);
        } catch (Exception e) {
        }
        // `key` is reused only to build the log line; the return value is unaffected.
        key = "mJSONParameters_key:" + key_ + ",sValue:" + sValue;
        AppUtils.log(key);
        return sValue;
    }
}
