// Stand-in for the Facebook SDK's entry point: keeps its settings; initialising reports back at once, as there is no Facebook server.
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    public static Context applicationContext;
    public static boolean initialized;
    public static boolean fullyInitialized;
    public static boolean debugEnabled;
    public static boolean autoLogAppEventsEnabled;
    public static boolean autoInitEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        initialized = true;
        // The callback runs at once on the caller's thread, whereas the Facebook SDK calls it from
        // a background task on first initialisation.
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
