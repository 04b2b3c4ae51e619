/*
 * names has a fixed length of five, and its slots are null until filled. update keeps any logger
 * already present, so one set earlier, for example by AdSourceUtils.callFacebookApi_java, stays.
 * activity must be set before the first call to update, and facebookEventsEnabled starts true.
 */
package friends;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

/**
 * The five friend names filled by SdkManager.init2, and the Facebook app-event logger that
 * platform's event senders use while facebookEventsEnabled is on.
 */
public abstract class FriendNameStore {
    public static Activity activity;
    public static final String[] names = new String[5];
    public static AppEventsLogger appEventsLogger;
    public static boolean facebookEventsEnabled = true;

    /**
     * Called by init2 once activity and names are set; creates the app-event logger on first use.
     */
    public static void update() {
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(activity);
        }
    }
}
