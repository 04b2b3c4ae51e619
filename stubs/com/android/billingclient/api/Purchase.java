// Stand-in for the Play Billing library's Purchase: one order, kept as the JSON the store gives.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    /** The order id. */
    public String a() {
        return c.optString("orderId");
    }

    /** The purchase state: 1 purchased, 2 pending. */
    public int b() {
        return c.optInt("purchaseState");
    }

    /** The purchase token. */
    public String c() {
        return c.optString("purchaseToken");
    }

    /** The ids of the products bought. */
    public List<String> d() {
        List<String> productIds = new ArrayList<>();
        // Only a productIds array is read here, so JSON with just a single productId field gives
        // an empty list, unlike Play Billing's getProducts, which falls back to that field.
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            productIds.add(ids.optString(i));
        }
        return productIds;
    }
}
