// Stand-in for the Play Billing library's purchase-entry builder: the product and its offer token;
// the constructor's values are the library's own tags and are not kept.
package dispatch;

public class DensityUtils {
    public Object product;
    public String offerToken;

    public DensityUtils(int kind, boolean flag) {
    }
}
