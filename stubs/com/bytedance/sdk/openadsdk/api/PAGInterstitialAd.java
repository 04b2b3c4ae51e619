// Stand-in for the Pangle ads SDK's interstitial ad.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

public class PAGInterstitialAd extends PAGAd {
    /**
     * Unlike Pangle's loadAd, this takes no PAGInterstitialRequest argument.
     */
    public static void loadAd(String slotId, PAGLoadListener<PAGInterstitialAd> listener) {
        load(slotId, listener, PAGInterstitialAd::new);
    }

    public void setAdInteractionListener(PAGAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) { showFullScreen(activity, null); }
}
