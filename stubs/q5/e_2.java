// Stand-in for the Play Billing library's pending-purchases params; the number is the library's
// own tag and is not kept.
package q5;

public class e_2 {
    public e_2(int kind) {
    }
}
