/*
 * run makes the same native call for every instance, so any instance posted has the same effect
 * once the receiving thread runs it.
 */
package tasks;

import com.belvalix.iap.IAPJniHelper;

/**
 * Posted by IAPUtils to the GL thread; index 13, the only one posted, tells native that the
 * product info is synced.
 */
public final class ProductInfoSyncRunnable implements Runnable {
    public final int index;

    public ProductInfoSyncRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        IAPJniHelper.nativeOnProductInfoSyncFinished();
    }
}
