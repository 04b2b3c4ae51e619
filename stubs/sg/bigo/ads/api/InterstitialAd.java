// Stand-in for the Bigo ads SDK's interstitial ad.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    public void show() { showFullScreen(false); }
}
