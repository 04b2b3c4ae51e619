// Stand-in for the Play Billing library's purchases-updated listener.
package l2;

import app.billing.PurchaseCallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l_2 {
    void onPurchasesUpdated(PurchaseCallback result, List<Purchase> purchases);
}
