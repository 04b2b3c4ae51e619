// Stand-in for the Play Billing library's product-details query params.
package request;

import billing.ProductQuery;

import java.util.List;

import query.QueryParamsBuilder;

public class ProductQueryParams {
    public final List<ProductQuery> productList;

    public ProductQueryParams(QueryParamsBuilder builder) {
        this.productList = builder.productList;
    }
}
