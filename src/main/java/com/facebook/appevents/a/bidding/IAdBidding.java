/*
 * Declares only the four calls; each implementation supplies the query, the outcome handling and
 * the release of callbacks.
 */
package com.facebook.appevents.a.bidding;

/**
 * A bidding adapter: it queries its price for the native auction, hears whether it won or lost,
 * and can drop the callbacks of a pending query.
 */
public interface IAdBidding {
    void bidQueryPrice();

    void notifyWin(float price);

    void notifyLoss(float winPrice);

    void destructCallback();
}
