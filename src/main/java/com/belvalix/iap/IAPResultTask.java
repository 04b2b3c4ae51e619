/*
 * Runnable that forwards a JSON array of product IDs to the native restore-finished callback or
 * the native sync callback. IAPUtils posts it to the GL thread with mode 0 for restore and 1 for
 * sync.
 */
package com.belvalix.iap;

import org.json.JSONArray;

public final class IAPResultTask implements Runnable {

    // 0: restore finished, otherwise: sync purchased products
    public final int mode;
    public final JSONArray array;

    public IAPResultTask(JSONArray array, int mode) {
        this.mode = mode;
        this.array = array;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:
                IAPUtils.dispatchRestorePurchasesFinished(this.array);
                return;
            default:
                IAPUtils.dispatchSyncPurchasedProducts(this.array);
        }
    }
}
