/*
 * Runnable that reports an auction outcome for a bidding object with a price: kind 0 calls
 * AdUtils.notifyBiddingWin, and any other value calls notifyBiddingLoss.
 */
package com.facebook.appevents.ad;

import com.facebook.appevents.a.bidding.IAdBidding;

public final class AdPriceTask implements Runnable {
    public final int kind;
    public final IAdBidding bidding;
    public final float price;
    public AdPriceTask(IAdBidding bidding, float f, int i) {
        this.kind = i;
        this.bidding = bidding;
        this.price = f;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdUtils.notifyBiddingWin(bidding, price);
                break;
            default:
                AdUtils.notifyBiddingLoss(bidding, price);
                break;
        }
    }
}
