// Stand-in for the Facebook SDK's in-app purchase helpers: the billing library versions.
package com.facebook.appevents.iap;

public class InAppPurchaseUtils {
    public enum BillingClientVersion {
        V5_V7
    }
}
