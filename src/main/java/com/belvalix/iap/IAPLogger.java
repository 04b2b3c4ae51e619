/*
 * A static on/off switch guards every message, so disabled logging costs only the string building
 * the caller has already done.
 */
package com.belvalix.iap;

import android.util.Log;

/**
 * IAP's log; off until SdkManager.setDebugMode turns it on.
 */
public class IAPLogger {
    private static boolean isEnable = false;

    public static void setIsEnable(boolean enable) {
        isEnable = enable;
    }

    public static void log(String tag, String method, String message) {
        if (isEnable) {
            Log.d(tag, method + ": " + message);
        }
    }
}
