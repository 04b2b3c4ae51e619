// Stand-in for the Smaato SDK's banner view: a load puts a placeholder in it on the main thread.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView view);

        void onAdFailedToLoad(BannerView view, String error);

        void onAdClicked(BannerView view);
    }

    private EventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener listener) { this.listener = listener; }

    /**
     * Unlike Smaato's BannerView, this stub requests nothing from a server and shows a local
     * placeholder, and it reports a failure as a plain string.
     */
    public void loadAd(String adSpaceId) {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (adSpaceId == null || adSpaceId.isEmpty()) {
                listener.onAdFailedToLoad(this, "INVALID_REQUEST");
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.banner(getContext(), () -> {
                if (listener != null) listener.onAdClicked(this);
            }));
            listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
