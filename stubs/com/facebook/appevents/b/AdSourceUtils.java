// Stand-in for the Facebook SDK's install-referrer helper: a ends the referrer connection.
package com.facebook.appevents.b;

import com.android.installreferrer.api.InstallReferrerClient;

public class AdSourceUtils {
    public static void a(InstallReferrerClient client) {
        client.endConnection();
    }
}
