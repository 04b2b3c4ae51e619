/*
 * Wraps one SharedPreferences file. Each update of the unconsumed set reads it, copies it, changes
 * the copy and writes it back, and apply saves without blocking the caller.
 */
package com.belvalix.iap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * IAP state kept between launches in the game's IAP preferences file: the last IAP version and
 * the order ids that were granted but not yet consumed or acknowledged.
 */
public class IAPData {
    private static final String LAST_IAP_VERSION = "last_iap_version";
    private static final String UNCONSUMED_PURCHASES = "unconsumed_purchases";
    private final SharedPreferences prefs;

    public IAPData(Context context) {
        prefs = context.getSharedPreferences("Cocos2dxPrefsFileIAP", Context.MODE_PRIVATE);
    }

    public String getLastIAPVersion() {
        return prefs.getString(LAST_IAP_VERSION, "");
    }

    /**
     * An order id not in the set gives false, and so does an empty store.
     */
    public boolean isUnconsumedPurchase(String orderId) {
        return prefs.getStringSet(UNCONSUMED_PURCHASES, Collections.emptySet()).contains(orderId);
    }

    public void addUnconsumedPurchase(String orderId) {
        // The stored set is copied first because the set getStringSet returns must not be modified
        // in place.
        Set<String> orderIds = new HashSet<>(prefs.getStringSet(UNCONSUMED_PURCHASES, Collections.emptySet()));
        // Adding an id that is already present changes nothing, since it is a set.
        orderIds.add(orderId);
        prefs.edit().putStringSet(UNCONSUMED_PURCHASES, orderIds).apply();
    }

    public void purchaseConsumed(String orderId) {
        Set<String> orderIds = new HashSet<>(prefs.getStringSet(UNCONSUMED_PURCHASES, Collections.emptySet()));
        // Removing an unknown id leaves the set unchanged but still writes it back.
        orderIds.remove(orderId);
        prefs.edit().putStringSet(UNCONSUMED_PURCHASES, orderIds).apply();
    }
}
