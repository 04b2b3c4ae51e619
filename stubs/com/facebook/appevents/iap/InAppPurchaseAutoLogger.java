// Stand-in for the Facebook SDK's purchase auto-logger: a starts it for a billing library version.
package com.facebook.appevents.iap;

import android.content.Context;
import kotlin.jvm.internal.y_2;

public class InAppPurchaseAutoLogger {
    public static InAppPurchaseUtils.BillingClientVersion startedVersion;

    public static void a(y_2 ref, InAppPurchaseUtils.BillingClientVersion version, Context context) {
        startedVersion = version;
    }
}
