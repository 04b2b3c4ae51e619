/*
 * Wraps one product id so that IAPUtils.dispatchProductPurchaseSuccess runs on whatever thread
 * executes it; kind is kept but never read in run.
 */
package com.facebook.appevents;

import com.belvalix.iap.IAPUtils;

/**
 * Posted by IAPUtils to the GL thread; kind 2, the only one posted, hands a purchase success to
 * native.
 */
public final class PurchaseSuccessRunnable implements Runnable {
    public final String productId;
    public final int kind;

    public PurchaseSuccessRunnable(String productId, int kind) {
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        IAPUtils.dispatchProductPurchaseSuccess(this.productId);
    }
}
