/*
 * Runnable that reports one of three purchase pre-check failures for a product through IAP's
 * static bridges, with the mode choosing which; IAP posts it to the UI thread.
 */
package com.belvalix.iap;

public final class IAPPurchaseTask implements Runnable {

    // 0: not configured, 1: worker missing, otherwise: init incomplete
    public final int mode;
    public final IAP iap;
    public final String productId;

    public IAPPurchaseTask(IAP iap, String productId, int mode) {
        this.mode = mode;
        this.iap = iap;
        this.productId = productId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                IAP.failNotConfigured(this.iap, this.productId);
                return;
            case 1:
                IAP.failWorkerMissing(this.iap, this.productId);
                return;
            // Any mode other than 0 or 1, such as 2, ends here as init incomplete.
            default:
                IAP.failInitIncomplete(this.iap, this.productId);
        }
    }
}
