// Stand-in for the Verve (HyBid) SDK's banner view: a load puts a placeholder in it on the main thread.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class HyBidAdView extends FrameLayout {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdClick();
    }

    private Listener listener;

    public HyBidAdView(Context context) {
        super(context);
    }

    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        AdPlaceholder.post(() -> {
            if (this.listener == null) return;
            // Only a missing zone id fails here; HyBid's banner requests an ad and can fail for no
            // fill.
            if (zoneId == null || zoneId.isEmpty()) {
                listener.onAdLoadFailed(new IllegalArgumentException("invalid zone id"));
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.banner(getContext(), () -> {
                if (this.listener != null) this.listener.onAdClick();
            }));
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
