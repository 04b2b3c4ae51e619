// Stand-in for the Amazon ads SDK's registration holder: the app context, app id, test switch and custom attributes.
package ads;

import android.content.Context;

import java.util.HashMap;

public final class AppContext {
    public static AppContext instance;
    public static Context context;
    public static String appId;
    public static boolean initialized;
    public static boolean testEnabled;
    public static boolean geoLocationEnabled;
    public static HashMap<String, String> customAttributes;
    /** Classes whose presence tells which mediation runs the SDK. */
    public static String[] mediationClassNames = {"com.google.ads.mediation.admob.AdMobAdapter",
            "com.mopub.mobileads.MoPubView", "com.applovin.mediation.MaxAdapter"};

    public static void initialize(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("app id is empty");
        }
        AppContext.context = context.getApplicationContext();
        AppContext.appId = appId;
        instance = new AppContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addCustomAttribute(String key, String value) {
        putCustomAttribute(key, value);
    }

    public static void putCustomAttribute(String key, String value) {
        if (customAttributes == null) {
            customAttributes = new HashMap<>();
        }
        customAttributes.put(key, value);
    }
}
