// Stand-in for the Verve (HyBid) SDK's entry point: keeps the app token it is started with.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {
    public static String appToken;

    public static void initialize(String appToken, Application application) {
        HyBid.appToken = appToken;
    }
}
