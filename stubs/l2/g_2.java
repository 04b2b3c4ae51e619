// Stand-in for the Play Billing library's consume params: a is the purchase token.
package l2;

public class g_2 {
    public String a;
}
