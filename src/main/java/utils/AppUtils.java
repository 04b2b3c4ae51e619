/*
 * Static helpers that read and write the game's shared preferences, turn JSON into a Bundle,
 * report package and device facts, and open the store page. The helpers without a Context argument
 * use the static context field, so it must be set before they run. readString takes its own
 * Context, which lets callers such as the tracker read preferences without that field.
 */
package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared app helpers; context is set by SdkManager.init2 and read by the helpers that need it.
 */
public abstract class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String PREFS_FILE = "Cocos2dxPrefsFiles";

    /**
     * While this is null, getString, putString, putInt and getAvailableMemory throw
     * NullPointerException when they dereference it.
     */
    public static Context context;
    public static boolean debugEnabled = false;
    public static final java.util.Random random = new java.util.Random();
    /** The 36 characters of a random id. */
    public static final char[] chars = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * Debug output, written only while debugEnabled is on.
     */
    public static void log(String msg) {
        // Debug messages are dropped unless debugEnabled is true, while logInfo and logError write
        // on every call.
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The preference helpers use the game's "Cocos2dxPrefsFiles"; a missing key reads as "".
     */
    public static String getString(String key) {
        return readString(context, key);
    }

    public static String readString(Context ctx, String key) {
        // The default argument makes a missing key come back as "" instead of null, which is why
        // callers compare the result with "".
        return ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so no write failure
        // is reported here.
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Takes the value first and the key second.
     */
    public static void putInt(int value, String key) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Each top-level value goes in as a string; text that is no JSON object gives an empty Bundle.
     */
    public static Bundle jsonToBundle(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns non-string values into text, so a number 5 is stored as "5" and
                // a nested object as its JSON text.
                bundle.putString(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            // Malformed text fails in the JSONObject constructor before any key is put, so the
            // Bundle returned is empty.
            log(e.getMessage());
        }
        return bundle;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Available memory in MiB.
     */
    public static int getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes, and the two integer divisions truncate: for example, 3,221,225,471
        // bytes gives 3071.
        return (int) (memoryInfo.availMem / 1024 / 1024);
    }

    /**
     * Width and height in pixels, e.g. "1080x1920".
     */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Opens the store app's page for the package, or the store's web page when no store app
     * handles it.
     */
    public static void openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The web address opens in a browser when no app claims the market scheme; if nothing
            // handles that either, the exception from this second call propagates.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
