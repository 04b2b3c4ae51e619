// Stand-in for the Play Billing library's billing result: a response code (0 is OK) and a message.
package app.billing;

public class PurchaseCallback {
    public final int responseCode;
    public final String debugMessage;

    public PurchaseCallback(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "code " + responseCode + ": " + debugMessage;
    }
}
