/*
 * Parses the JSON setup once in the constructor into a product-to-type map and two flags, then
 * answers lookups from them. The no-argument constructor gives an empty, disabled config.
 */
package com.belvalix.iap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The setup the game hands to initIAP, for example
 * {"enable":true,"consumeAsNonConsume":false,"products":[{"productId":"coins","type":0}]},
 * where type is the IAPProductType index. A config that does not parse leaves IAP disabled.
 */
public class IAPConfig {
    /**
     * LinkedHashMap keeps config order, so getProductIds returns ids in the order they were
     * listed. A repeated productId keeps its first position but takes the later type.
     */
    private final Map<String, IAPProductType> productTypes = new LinkedHashMap<>();
    private boolean enable = false;
    private boolean consumeAsNonConsume = false;

    public IAPConfig() {
    }

    public IAPConfig(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            JSONArray products = json.optJSONArray("products");
            // A missing products array is allowed and leaves the map empty.
            for (int i = 0; products != null && i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                // getString and getInt throw JSONException when productId or type is missing,
                // which ends the parse at that product.
                productTypes.put(product.getString("productId"), IAPProductType.values()[product.getInt("type")]);
            }
            consumeAsNonConsume = json.optBoolean("consumeAsNonConsume");
            // enable is read last, so any parse failure leaves the config disabled even if some
            // products were already stored.
            enable = json.optBoolean("enable");
        } catch (JSONException e) {
            IAPLogger.log("IAPConfig", "IAPConfig", "配置解析失败: " + e);
        }
    }

    public boolean isNotEnable() {
        return !enable;
    }

    public boolean isConsumeAsNonConsume() {
        return consumeAsNonConsume;
    }

    /**
     * Null for a product the config does not name.
     */
    public IAPProductType getProductType(String productId) {
        return productTypes.get(productId);
    }

    public List<String> getProductIds(IAPProductType[] types) {
        // With coins as Consumable and vip as Non_Consumable, passing only Consumable returns
        // [coins]; an empty array returns an empty list.
        List<IAPProductType> wanted = Arrays.asList(types);
        List<String> productIds = new ArrayList<>();
        for (Map.Entry<String, IAPProductType> entry : productTypes.entrySet()) {
            if (wanted.contains(entry.getValue())) {
                productIds.add(entry.getKey());
            }
        }
        return productIds;
    }
}
