// Stand-in for the Google Mobile Ads SDK's entry point: keeps the context it is started in, the request configuration
// and the app-wide mute it is given.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static Context context;
    public static RequestConfiguration requestConfiguration;
    public static boolean appMuted;

    public static void initialize(Context context) {
        MobileAds.context = context;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
