// Stand-in for the Play Billing library's product-entry builder; the number is the library's own
// tag and is not kept.
package query;

public class ProductQueryBuilder {
    public String productId;

    public ProductQueryBuilder(int kind) {
    }
}
