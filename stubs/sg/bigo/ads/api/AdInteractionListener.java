// Stand-in for the Bigo ads SDK's ad event listener.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdClicked();

    void onAdImpression();

    void onAdOpened();

    void onAdClosed();
}
