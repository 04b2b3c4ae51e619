// Stand-in for the Google Mobile Ads (Admob) SDK's banner view: a load puts a placeholder in it, with a bid price only where a test set
// AdPlaceholder.bidPrice.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private Double bidPrice;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public Double getBidPrice() { return bidPrice; }

    public void loadAd(AdRequest request) {
        final Double price = AdPlaceholder.bidPrice;
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            // A missing unit id fails through the listener here, while the real AdView throws
            // IllegalStateException if loadAd runs without one.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new AdError(1, "invalid ad unit id"));
                return;
            }
            bidPrice = price;
            removeAllViews();
            addView(AdPlaceholder.banner(getContext(), () -> {
                if (listener != null) listener.onAdClicked();
            }));
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
