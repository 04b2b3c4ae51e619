/*
 * An immutable holder of four strings. price stays a String, so any currency formatting from the
 * store comes with it unchanged.
 */
package com.belvalix.iap;

/**
 * A product as the store lists it, handed to the game by IAP.getProductInfo.
 */
public class IAPProductInfo {
    public final String productId;
    public final String title;
    public final String description;
    public final String price;

    public IAPProductInfo(String productId, String title, String description, String price) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
    }
}
