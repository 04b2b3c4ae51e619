// Stand-in for the Google Mobile Ads SDK's entry point: keeps the request configuration it is given.
package com.google.android.gms.ads;

public final class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
