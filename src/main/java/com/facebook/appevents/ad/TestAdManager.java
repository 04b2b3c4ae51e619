/*
 * Holds static test-mode switches for several ad networks. The static initializer reads whether
 * the application is debuggable from SdkManager.activity into isDebugMode, and the Facebook,
 * Smaato, Unity and Admob setters do nothing unless that flag is true. Enabling Admob test mode
 * hashes the device's android_id with MD5 and registers the uppercased hex as the only test device
 * in MobileAds. setAmazon and setPangle skip the debug check: setAmazon enables testing only when
 * the app has no installer package and always updates the log settings, while setPangle forwards
 * to the Pangle adapter.
 */
package com.facebook.appevents.ad;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.fragment.app.EnumValues;

import com.facebook.appevents.a.adapter.pangle.AdAdapterPangle;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import ads.AdsDebugConfig;
import ads.AppContext;
import logging.Logger2;
import logtags.ErrorLogTag;
import app.sdk.SdkManager;

public class TestAdManager {
    public static boolean isTestAdmob;
    public static boolean isTestChartboost;
    public static boolean isTestFacebook;
    /**
     * False until initApplicationDebug sees an activity from a debuggable app; it gates most
     * setters below.
     */
    private static boolean isDebugMode;
    private static boolean isTestPangle;
    private static boolean isTestSmaato;
    public static boolean isTestUnity;

    public static boolean getFacebook() {
        return isTestFacebook;
    }

    public static boolean getIsTestSmaato() {
        return isTestSmaato;
    }

    public static boolean getPangle() {
        return isTestPangle;
    }

    public static boolean getUnity() {
        return isTestUnity;
    }

    /**
     * If SdkManager.activity is null, isDebugMode keeps its previous value, which is false at
     * first, so the gated setters stay inert.
     */
    public static void initApplicationDebug() {
        Context activity = SdkManager.activity;
        if (activity != null) {
            Context context = activity.getApplicationContext();
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            isDebugMode = context.getApplicationInfo() != null && ((context.getApplicationInfo().flags & 2) != 0);
        }
    }

    /**
     * Returns the debuggable state captured by initApplicationDebug.
     */
    public static boolean isFacebookTestModeOn() {
        return isDebugMode;
    }

    /**
     * Produces lowercase hex with two digits per byte, so the 16-byte MD5 digest becomes 32
     * characters. Bytes come from str.getBytes() in the platform default charset.
     */
    private static String md5(String str) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            int length = digest.length;
            int i = 0;
            while (i < length) {
                // Masking keeps the byte unsigned: a byte of -1 becomes 255 and prints "ff" rather
                // than "ffffffff".
                int b = 0xff & digest[i];
                StringBuilder hex = new StringBuilder(Integer.toHexString(b));
                // Pads single-digit values, e.g. 10 gives "a", which becomes "0a", so every byte
                // keeps a width of two.
                while (hex.length() < 2) {
                    hex.insert(0, "0");
                }
                hexString.append(hex);
                ++i;
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // On this exception the method returns the initial empty result without a hash.
            e.toString();
        }
        return result;
    }

    public static void printTestModeState() {
    }

    /**
     * Uses the shared SdkManager.activity; if that is null, the overload returns without changing
     * anything.
     */
    public static void setAdmob(boolean b) {
        TestAdManager.setAdmob(b, SdkManager.activity);
    }

    /**
     * Not gated by isDebugMode. Passing false clears AppContext.testEnabled but leaves
     * AdsDebugConfig.debugEnabled as it was. Each of the two blocks catches its own
     * RuntimeException, so a failure in the first still lets the logging block run.
     */
    public static void setAmazon(boolean b) {
        try {
            if (!b) {
                AppContext.testEnabled = false;
            } else {
                Context context = AppContext.context;
                String installFrom = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // testing is only enabled for builds not installed from a store
                if (installFrom == null || installFrom.length() <= 0) {
                    AppContext.testEnabled = b;
                    AdsDebugConfig.debugEnabled = b;
                }
            }
        } catch (RuntimeException e) {
            Logger2.e(2, 1, "Fail to execute enableTesting method", e);
        }

        // The log level and ErrorLogTag follow b even when the installer check above refused to
        // enable testing.
        try {
            if (b) {
                AdsDebugConfig.logLevel = 1;
                ErrorLogTag.tag = EnumValues.values(8)[0];
            } else {
                AdsDebugConfig.logLevel = 6;
                ErrorLogTag.tag = EnumValues.values(8)[5];
            }
        } catch (RuntimeException e) {
            Logger2.e(2, 1, "Fail to execute enableLogging method", e);
        }
    }

    public static void setChartboost(boolean b) {
        isTestChartboost = b;
    }

    public static void setFacebook(boolean b) {
        if (!isDebugMode) {
            return;
        }
        isTestFacebook = b;
    }

    /**
     * Not gated by isDebugMode; the flag is stored and also pushed to AdAdapterPangle's debug log
     * switch.
     */
    public static void setPangle(boolean b) {
        isTestPangle = b;
        AdAdapterPangle.turnOnPangleDebugModeLog(isTestPangle);
    }

    public static void setSmaato(boolean b) {
        if (!isDebugMode) {
            return;
        }
        isTestSmaato = b;
    }

    public static void setUnity(boolean b) {
        if (!isDebugMode) {
            return;
        }
        isTestUnity = b;
    }

    /**
     * Returns early, leaving isTestAdmob unchanged, when the app is not debuggable or no activity
     * is given. Otherwise true registers this device as a test device, and false installs a
     * configuration with an empty test-device list.
     */
    public static void setAdmob(boolean b, Activity activity) {
        if (!isDebugMode || activity == null) {
            return;
        }

        isTestAdmob = b;
        if (b) {
            String android_id = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            // md5 yields lowercase hex, which is uppercased here before it is set as the test
            // device id.
            String md5_android_id = md5(android_id).toUpperCase();
            ArrayList<String> testDeviceList = new ArrayList<>();
            testDeviceList.add(md5_android_id);
            // The list has a single entry, so any test device ids set earlier are replaced by this
            // one.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            return;
        }

        RequestConfiguration emptyRequestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build();
        MobileAds.setRequestConfiguration(emptyRequestConfiguration);
    }

    static {
        // Runs once on first use of the class, so SdkManager.activity must already be set by then;
        // otherwise isDebugMode stays false until initApplicationDebug is called again.
        TestAdManager.initApplicationDebug();
    }
}
