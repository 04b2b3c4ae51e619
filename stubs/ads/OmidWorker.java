// Stand-in for the Amazon ads SDK's bid loader. There is no ad server: a request for a slot gets a bid only where a test set
// AdPlaceholder.bidPrice, and otherwise fails with no fill; the result comes on the main thread.
package ads;

import java.util.Collections;
import java.util.UUID;

import placeholder.AdPlaceholder;

public class OmidWorker {
    private AdSlot slot;

    public void setAdSlot(AdSlot slot) {
        this.slot = slot;
    }

    public void requestBid(BidCallback callback) {
        final Double price = AdPlaceholder.bidPrice;
        AdPlaceholder.post(() -> {
            if (!AppContext.isInitialized()) {
                callback.onFailure(new BidError(BidError.INTERNAL_ERROR, "SDK not initialized"));
            } else if (price == null) {
                callback.onFailure(new BidError(BidError.NO_FILL, "no bid for slot " + slot.slotUuid));
            } else {
                BidResponse response = new BidResponse();
                response.bids.add(slot);
                response.displayTargeting.put("amznslots", Collections.singletonList(slot.width + "x" + slot.height + "p" + price));
                response.displayTargeting.put("amzn_b", Collections.singletonList(UUID.randomUUID().toString()));
                callback.onSuccess(response);
            }
        });
    }
}
