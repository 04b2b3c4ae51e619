// Stand-in for the Bigo ads SDK's bid on a loaded ad; there is one only where a test set AdPlaceholder.bidPrice.
package sg.bigo.ads.api;

public class Bid {
    private final double price;

    Bid(double price) {
        this.price = price;
    }

    public double getPrice() { return price; }

    /**
     * Both notices do nothing here; Bigo's report the outcome.
     */
    public void notifyWin(double price, String reason) {
    }

    public void notifyLoss(double winPrice, String winner, int reason) {
    }
}
