// Stand-in for the Google Mobile Ads (Admob) SDK's full-screen ads' shared part: a load delivers the ad on the main thread, with a bid price
// only where a test set AdPlaceholder.bidPrice; an ad shows once, as a placeholder.
package com.google.android.gms.ads;

import android.app.Activity;

import java.util.function.Supplier;

import placeholder.AdPlaceholder;

public abstract class FullScreenAd {
    private final Double bidPrice = AdPlaceholder.bidPrice;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T> void load(String adUnitId, AdLoadCallback<T> callback, Supplier<T> ad) {
        AdPlaceholder.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) callback.onAdFailedToLoad(new AdError(1, "invalid ad unit id"));
            else callback.onAdLoaded(ad.get());
        });
    }

    public Double getBidPrice() { return bidPrice; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /**
     * The callback is used without a null check, so presenting before setFullScreenContentCallback
     * throws NullPointerException here; the real SDK shows an ad with no callback set.
     */
    protected void present(Activity activity, Runnable onReward) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(2, "ad already shown"));
            return;
        }
        shown = true;
        AdPlaceholder.show(activity, callback::onAdClicked, onReward, callback::onAdDismissedFullScreenContent);
        callback.onAdShowedFullScreenContent();
    }
}
