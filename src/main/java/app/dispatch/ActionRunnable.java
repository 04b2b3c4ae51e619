/*
 * Adapts the billing library's product-details listener to IAPWorkerV8 by forwarding each answer
 * unchanged to a static worker method, with the worker taken from target.
 */
package app.dispatch;

import app.billing.PurchaseCallback;

import billing.ProductQueryResult;

import com.belvalix.iap.worker.IAPWorkerV8;

import l2.b_2;

/**
 * Takes a billing answer for target; kind 8, the only one created, is the product-details answer
 * to IAPWorkerV8.queryProducts.
 */
public final class ActionRunnable implements b_2.ProductDetailsListener {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProductDetailsResponse(PurchaseCallback billingResult, ProductQueryResult products) {
        // kind is not consulted here, and target must be an IAPWorkerV8 or the cast throws
        // ClassCastException.
        IAPWorkerV8.onProductsQueried((IAPWorkerV8) this.target, billingResult, products);
    }
}
