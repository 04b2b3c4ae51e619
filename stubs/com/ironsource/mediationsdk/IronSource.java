// Stand-in for the IronSource SDK's entry point: keeps the app key it is started with.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static String appKey;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
    }
}
