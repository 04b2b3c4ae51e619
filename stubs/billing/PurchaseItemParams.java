// Stand-in for the Play Billing library's product entry of a purchase flow.
package billing;

import dispatch.DensityUtils;

public class PurchaseItemParams {
    public final StoreProduct product;
    public final String offerToken;

    public PurchaseItemParams(DensityUtils builder) {
        this.product = (StoreProduct) builder.product;
        this.offerToken = builder.offerToken;
    }
}
