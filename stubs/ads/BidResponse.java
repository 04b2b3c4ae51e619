// Stand-in for the Amazon ads SDK's bid response.
package ads;

public class BidResponse {
}
