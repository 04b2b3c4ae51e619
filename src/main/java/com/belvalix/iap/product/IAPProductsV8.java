/*
 * Keeps store product details keyed by product ID alongside the base product list. Adding an ID
 * that already exists replaces the earlier entry, and looking up an unknown ID returns null. The
 * shorter-named methods simply delegate to the longer ones.
 */
package com.belvalix.iap.product;

import java.util.HashMap;
import java.util.Map;

import billing.StoreProduct;

public class IAPProductsV8 extends IAPProducts {

    private final Map<String, StoreProduct> productDetailsMap;

    public IAPProductsV8() {
        productDetailsMap = new HashMap<>();
    }

    public void addProductDetail(StoreProduct productDetails) {
        addProductDetails(productDetails);
    }

    public void addProductDetails(StoreProduct productDetails) {
        productDetailsMap.put(productDetails.productId, productDetails);
    }

    public StoreProduct getDetails(String productId) {
        return getProductDetails(productId);
    }

    public StoreProduct getProductDetails(String productId) {
        return productDetailsMap.get(productId);
    }
}
