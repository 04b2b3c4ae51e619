/*
 * Maps productId to store info. Adding an id that is already present replaces the earlier entry,
 * and lookups of unknown ids give null or false.
 */
package com.belvalix.iap.product;

import com.belvalix.iap.IAPProductInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the store returned, keyed by productId.
 */
public class IAPProducts {
    private final Map<String, IAPProductInfo> productInfoMap = new HashMap<>();

    public void addProductInfo(IAPProductInfo productInfo) {
        productInfoMap.put(productInfo.productId, productInfo);
    }

    public IAPProductInfo getProductInfo(String productId) {
        return productInfoMap.get(productId);
    }

    public boolean hasProjectId(String productId) {
        return productInfoMap.containsKey(productId);
    }
}
