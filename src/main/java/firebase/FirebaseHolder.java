/*
 * Plain static fields with no setters: analytics and context stay null until assigned, and enabled
 * starts false.
 */
package firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics state set by SdkManager.init2; platform sends events only once enabled is set.
 */
public abstract class FirebaseHolder {
    public static FirebaseAnalytics analytics;
    public static boolean enabled = false;
    public static Context context;
}
