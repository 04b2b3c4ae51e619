// Stand-in for the Facebook Audience Network SDK's entry point: keeps the context it is started in.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context;
    }
}
