// Stand-in for the Play Billing library's product entry of a product-details query.
package billing;

import query.ProductQueryBuilder;

public class ProductQuery {
    public final String productId;

    public ProductQuery(ProductQueryBuilder builder) {
        // Only the id is kept; Play Billing's entry also needs a product type.
        this.productId = builder.productId;
    }
}
