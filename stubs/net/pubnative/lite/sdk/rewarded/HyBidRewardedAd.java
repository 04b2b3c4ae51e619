// Stand-in for the Verve (HyBid) SDK's rewarded ad: a load readies it on the main thread; a ready ad shows once, as a placeholder.
package net.pubnative.lite.sdk.rewarded;

import android.app.Activity;

import placeholder.AdPlaceholder;

public class HyBidRewardedAd {
    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        void onRewardedClick();

        void onRewardedOpened();

        void onRewardedClosed();

        void onReward();
    }

    private final Activity activity;
    private final String zoneId;
    private final Listener listener;
    private boolean ready;

    public HyBidRewardedAd(Activity activity, String zoneId, Listener listener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            // Only a missing zone id fails a load here; HyBid's load requests an ad and can also
            // fail for no fill.
            if (zoneId == null || zoneId.isEmpty()) {
                listener.onRewardedLoadFailed(new IllegalArgumentException("invalid zone id"));
                return;
            }
            ready = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        AdPlaceholder.show(activity, listener::onRewardedClick, listener::onReward, listener::onRewardedClosed);
        listener.onRewardedOpened();
    }
}
