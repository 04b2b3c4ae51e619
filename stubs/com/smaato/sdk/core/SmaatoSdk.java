// Stand-in for the Smaato SDK's entry point: keeps the config and the publisher id it is started with.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static Config config;
    public static String publisherId;

    public static void init(Application application, Config config, String publisherId) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
    }
}
