// Stand-in for the Play Billing library's subscription-update params; the number is the library's
// own tag and is not kept.
package update;

public class UpdateParams {
    public UpdateParams(int kind) {
    }
}
