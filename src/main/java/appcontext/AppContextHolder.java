/*
 * A static slot for one Activity, null until it is assigned.
 */
package appcontext;

import android.app.Activity;

/**
 * Holds the activity set by SdkManager.init2.
 */
public abstract class AppContextHolder {
    public static Activity activity;
}
