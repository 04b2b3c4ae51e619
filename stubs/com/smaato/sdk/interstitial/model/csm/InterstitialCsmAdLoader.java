// Stand-in for the Smaato interstitial mediation loader: loadAd asks for an ad.
package com.smaato.sdk.interstitial.model.csm;

public class InterstitialCsmAdLoader {
    public boolean loadRequested;

    public void loadAd() {
        loadRequested = true;
    }
}
