// Stand-in for the Amazon ads SDK's bid request data; process() runs the request's work.
package ads;

public class BidData {
    public void process() {
    }
}
