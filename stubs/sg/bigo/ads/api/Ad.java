// Stand-in for the Bigo ads SDK's loaded ad: its bid and listener; a full-screen one shows as a placeholder.
package sg.bigo.ads.api;

import placeholder.AdPlaceholder;
import sg.bigo.ads.BigoAdSdk;

public abstract class Ad {
    private final Bid bid = AdPlaceholder.bidPrice == null ? null : new Bid(AdPlaceholder.bidPrice);
    protected AdInteractionListener listener;

    public Bid getBid() { return bid; }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }

    protected void click() {
        if (listener != null) listener.onAdClicked();
    }

    private boolean shown;

    /** An ad shows once; showing it again is a display error. */
    void showFullScreen(boolean rewarded) {
        if (shown) {
            listener.onAdError(new AdError(1002, "ad already shown"));
            return;
        }
        shown = true;
        AdPlaceholder.show(BigoAdSdk.activity, this::click,
                rewarded ? () -> ((RewardAdInteractionListener) listener).onAdRewarded() : null,
                () -> listener.onAdClosed());
        listener.onAdImpression();
        listener.onAdOpened();
    }
}
