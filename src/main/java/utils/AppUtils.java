package utils;

import android.content.Context;
import android.util.Log;

/**
 * Shared app helpers; context is set by SdkManager.init2 and read by the helpers that need it.
 */
public abstract class AppUtils {
    private static final String TAG = "AppUtils";

    public static Context context;
    public static boolean debugEnabled = false;

    /**
     * Debug output, written only while debugEnabled is on.
     */
    public static void log(String msg) {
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
}
