/*
 * Holds a failed purchase's product id, code and reason so they can be queued for another thread
 * and handled there; run passes them on unchanged, with the code moved to the first argument.
 */
package com.facebook.appevents.ad;

import com.belvalix.iap.IAPUtils;

/**
 * Posted by IAPUtils to the GL thread: hands a purchase failure to native.
 */
public final class PurchaseFailRunnable implements Runnable {
    public final String productId;
    public final int code;
    public final String reason;

    public PurchaseFailRunnable(String productId, int code, String reason) {
        this.productId = productId;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        IAPUtils.dispatchProductPurchaseFail(this.code, this.productId, this.reason);
    }
}
