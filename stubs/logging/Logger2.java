// Stand-in for the Amazon ads SDK's logger: writes each report to the Android log.
package logging;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "DTB";

    public static void logException(int level, int category, String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void log(int level, int category, String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void e(int level, int category, String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
