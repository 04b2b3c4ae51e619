/*
 * Carries a worker and a product id to the UI thread and calls a static IAPWorkerV8 method there.
 * kind is stored but not consulted, and arg must be the String product id.
 */
package com.facebook;

import com.belvalix.iap.worker.IAPWorkerV8;

/**
 * Posted by IAPWorkerV8 to the UI thread; kind 19, the only one posted, reports that a product's
 * details were not found.
 */
public final class ProductNotFoundRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ProductNotFoundRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        IAPWorkerV8.failProductNotFound((IAPWorkerV8) this.target, (String) this.arg);
    }
}
