// Stand-in for the Play Billing library's acknowledge params (a: the purchase token) and
// query-purchases params builder (a: the product type; b() builds the params).
package d1;

public class a_2 {
    public String a;

    public a_2 b() {
        return this;
    }
}
