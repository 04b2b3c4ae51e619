// Stand-in for the Facebook Audience Network SDK's full-screen ads' shared part: a load delivers on the main thread; a loaded ad shows
// once, as a placeholder.
package com.facebook.ads;

import android.app.Activity;

import placeholder.AdPlaceholder;

public abstract class FullScreenAd implements Ad {
    private final Activity activity;
    private final String placementId;
    protected AdListener listener;
    private Double bidPrice;
    private boolean loaded;

    protected FullScreenAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public Double getBidPrice() { return bidPrice; }

    protected void load(AdListener listener) {
        this.listener = listener;
        final Double price = AdPlaceholder.bidPrice;
        AdPlaceholder.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1001, "No fill"));
                return;
            }
            bidPrice = price;
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    /** False when no loaded ad is there to show. */
    protected boolean present(Runnable onReward, Runnable onShown, Runnable onClose) {
        if (!loaded) return false;
        loaded = false;
        AdPlaceholder.show(activity, () -> listener.onAdClicked(this), onReward, onClose);
        onShown.run();
        return true;
    }

    @Override
    public void destroy() { loaded = false; }
}
