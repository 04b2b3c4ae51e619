// Stand-in for the Fyber (DT Exchange) SDK's entry point: keeps the app id it is started with.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    public static String appId;

    public static void initialize(Context context, String appId) {
        InneractiveAdManager.appId = appId;
    }
}
