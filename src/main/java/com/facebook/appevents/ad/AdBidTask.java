/*
 * Runnable for a bidding object. Kind 0 calls bidQueryPrice on it directly, kind 1 goes through
 * AdUtils.queryBiddingPrice, and every other value destroys it with AdUtils.destructBidding.
 */
package com.facebook.appevents.ad;

import com.facebook.appevents.a.bidding.IAdBidding;

public final class AdBidTask implements Runnable {
    public final int kind;
    public final IAdBidding bidding;
    public AdBidTask(IAdBidding bidding, int i) {
        this.kind = i;
        this.bidding = bidding;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                bidding.bidQueryPrice();
                break;
            case 1:
                AdUtils.queryBiddingPrice(bidding);
                break;
            default:
                AdUtils.destructBidding(bidding);
                break;
        }
    }
}
