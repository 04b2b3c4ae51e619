// Stand-in for the Play Billing library's purchase-flow params.
package flow;

import billing.PurchaseItemParams;

import java.util.List;

import update.UpdateParams;

public class PurchaseFlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public List<?> legacyItems;
    public List<PurchaseItemParams> productParamsList;
}
