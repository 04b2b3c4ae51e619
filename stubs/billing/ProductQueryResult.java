// Stand-in for the Play Billing library's product-details query result.
package billing;

import java.util.List;

public class ProductQueryResult {
    public final List<StoreProduct> products;

    public ProductQueryResult(List<StoreProduct> products) {
        this.products = products;
    }
}
