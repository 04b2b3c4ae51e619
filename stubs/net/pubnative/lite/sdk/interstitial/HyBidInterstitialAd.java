// Stand-in for the Verve (HyBid) SDK's interstitial ad: a load readies it on the main thread; a ready ad shows once, as a placeholder.
package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;

import placeholder.AdPlaceholder;

public class HyBidInterstitialAd {
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialClick();

        void onInterstitialImpression();

        void onInterstitialDismissed();
    }

    private final Activity activity;
    private final String zoneId;
    private final Listener listener;
    private boolean ready;

    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            // Only a missing zone id fails a load here; HyBid's own load requests an ad and can
            // also fail for no fill.
            if (zoneId == null || zoneId.isEmpty()) {
                listener.onInterstitialLoadFailed(new IllegalArgumentException("invalid zone id"));
                return;
            }
            ready = true;
            listener.onInterstitialLoaded();
        });
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        AdPlaceholder.show(activity, listener::onInterstitialClick, null, listener::onInterstitialDismissed);
        listener.onInterstitialImpression();
    }
}
