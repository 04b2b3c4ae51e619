// Stand-in for the Amazon ads SDK's bid error.
package ads;

public class BidError {
}
