/*
 * Keeps one shared b_2 instance in a static field, built on the first start call from whatever
 * FirebaseHolder.context holds at that moment.
 */
package analytics;

import firebase.FirebaseHolder;

import z5.b_2;

/**
 * Holds Remote Config; it stays null until start runs, and platform's getters return zero values
 * until then.
 */
public abstract class AnalyticsInit {
    public static b_2 remoteConfig;

    /**
     * Creates Remote Config for FirebaseHolder.context; a repeated call keeps the first instance.
     */
    public static void start() {
        if (remoteConfig == null) {
            remoteConfig = new b_2(FirebaseHolder.context);
        }
    }
}
