/*
 * Holds the activity in a static field; each init call replaces the activity held before.
 */
package device;

import android.app.Activity;

/**
 * Keeps the activity that device queries run against; set by SdkManager.init2.
 */
public abstract class DeviceInit {
    public static Activity activity;

    public static void init(Activity activity) {
        DeviceInit.activity = activity;
    }
}
