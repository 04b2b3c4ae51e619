// Stand-in for the Bigo ads SDK entry: keeps the activity and app id it is started with.
package sg.bigo.ads;

import android.app.Activity;

public class BigoAdSdk {
    public static Activity activity;
    public static String appId;

    public static void initialize(Activity activity, String appId) {
        BigoAdSdk.activity = activity;
        BigoAdSdk.appId = appId;
    }

    public static boolean isInitialized() {
        return activity != null;
    }
}
