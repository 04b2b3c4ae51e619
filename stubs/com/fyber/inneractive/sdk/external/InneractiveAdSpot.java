// Stand-in for the Fyber (DT Exchange) SDK's ad spot: a request readies an ad on the main thread;
// a banner spot then has a placeholder view, and a full-screen spot shows a placeholder once.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.view.View;

import placeholder.AdPlaceholder;

public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, String error);
    }

    public interface EventsListener {
        void onAdImpression(InneractiveAdSpot spot);

        void onAdClicked(InneractiveAdSpot spot);

        void onAdDismissed(InneractiveAdSpot spot);

        void onAdRewarded(InneractiveAdSpot spot);
    }

    private final Activity activity;
    private EventsListener listener;
    private View adView;
    private boolean ready;

    /**
     * Built from an activity here, whereas in the Fyber SDK a spot comes from
     * InneractiveAdSpotManager's createSpot.
     */
    public InneractiveAdSpot(Activity activity) {
        this.activity = activity;
    }

    public void setEventsListener(EventsListener listener) { this.listener = listener; }

    /**
     * Takes the spot id directly here, whereas the Fyber SDK's requestAd takes an
     * InneractiveAdRequest built from it.
     */
    public void requestAd(String spotId, RequestListener requestListener) {
        AdPlaceholder.post(() -> {
            if (spotId == null || spotId.isEmpty()) {
                requestListener.onInneractiveFailedAdRequest(this, "NO_FILL");
                return;
            }
            ready = true;
            requestListener.onInneractiveSuccessfulAdRequest(this);
        });
    }

    public boolean isReady() { return ready; }

    /** The banner placeholder of a ready spot. */
    public View getAdView() {
        if (adView == null && ready) adView = AdPlaceholder.banner(activity, this::click);
        return adView;
    }

    public void show(boolean rewarded) {
        ready = false;
        AdPlaceholder.show(activity, this::click, rewarded ? () -> listener.onAdRewarded(this) : null,
                () -> listener.onAdDismissed(this));
        listener.onAdImpression(this);
    }

    private void click() {
        if (listener != null) listener.onAdClicked(this);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
