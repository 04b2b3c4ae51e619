// Stand-in for the Play Billing library's product-details query builder; the number is the
// library's own tag and is not kept.
package query;

import billing.ProductQuery;

import java.util.List;

public class QueryParamsBuilder {
    public List<ProductQuery> productList;

    public QueryParamsBuilder(int kind) {
    }
}
