// Stand-in for the native game's IAP callbacks: each call is recorded in order as
// "name(arg,arg)" in calls, where a test or run can read it, and logged.
package com.belvalix.iap;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IAPJniHelper {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        StringBuilder entry = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            entry.append(i == 0 ? "" : ",").append(args[i]);
        }
        calls.add(entry.append(')').toString());
        Log.i("IAPJniHelper", entry.toString());
    }

    public static void nativeOnProductPurchaseFail(String productId, int code, String reason) {
        record("nativeOnProductPurchaseFail", productId, code, reason);
    }

    public static void nativeOnProductPurchaseSuccess(String productId) {
        record("nativeOnProductPurchaseSuccess", productId);
    }

    public static void nativeOnRestorePurchasesFinished(String productIds) {
        record("nativeOnRestorePurchasesFinished", productIds);
    }

    public static void nativeSyncPurchasedProducts(String productIds) {
        record("nativeSyncPurchasedProducts", productIds);
    }

    public static void nativeOnProductInfoSyncFinished() {
        record("nativeOnProductInfoSyncFinished");
    }
}
