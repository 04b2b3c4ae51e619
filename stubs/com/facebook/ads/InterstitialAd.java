// Stand-in for the Facebook Audience Network SDK's interstitial ad.
package com.facebook.ads;

import android.app.Activity;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void loadAd(InterstitialAdListener listener) { load(listener); }

    public boolean show() {
        InterstitialAdListener l = (InterstitialAdListener) listener;
        return present(null, () -> l.onInterstitialDisplayed(this), () -> l.onInterstitialDismissed(this));
    }
}
