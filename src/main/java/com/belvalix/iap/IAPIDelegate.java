/*
 * A callback interface with no state: two screen-lock calls, and five calls that carry product ids
 * or a failure code and reason.
 */
package com.belvalix.iap;

import java.util.List;

/**
 * What the IAP workers report back; IAPUtils passes each report on to the game's native side.
 */
public interface IAPIDelegate {
    void lockScreen();

    void unlockScreen();

    void onProductInfoSyncFinished();

    void onProductPurchaseFail(String productId, int code, String reason);

    void onProductPurchaseSuccess(String productId);

    void onRestorePurchasesFinished(List<String> productIds);

    void syncPurchasedProducts(List<String> productIds);
}
