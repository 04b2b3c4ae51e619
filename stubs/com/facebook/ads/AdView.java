// Stand-in for the Facebook Audience Network SDK's banner view: a load puts a placeholder in it on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;
    private Double bidPrice;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public Double getBidPrice() { return bidPrice; }

    public void loadAd(AdListener listener) {
        this.listener = listener;
        final Double price = AdPlaceholder.bidPrice;
        AdPlaceholder.post(() -> {
            if (this.listener == null) return;
            // An empty or null placement id gives a no-fill error here, and any other id loads a
            // placeholder banner, since no ad server is asked.
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1001, "No fill"));
                return;
            }
            bidPrice = price;
            removeAllViews();
            addView(AdPlaceholder.banner(getContext(), () -> {
                if (this.listener != null) this.listener.onAdClicked(this);
            }));
            listener.onAdLoaded(this);
        });
    }

    @Override
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
