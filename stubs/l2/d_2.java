// Stand-in for the Play Billing library's connection-state listener.
package l2;

import app.billing.PurchaseCallback;

public interface d_2 {
    void onBillingSetupFinished(PurchaseCallback result);

    void onBillingServiceDisconnected();
}
