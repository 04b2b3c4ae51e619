/*
 * Callback that receives the outcome of a bid request, either an error or a response.
 */
package ads;

public interface BidCallback {
    void onFailure(BidError bidError);

    void onSuccess(BidResponse bidResponse);
}
