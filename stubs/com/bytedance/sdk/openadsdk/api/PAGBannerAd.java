// Stand-in for the Pangle ads SDK's banner ad: a placeholder view.
package com.bytedance.sdk.openadsdk.api;

import android.view.View;

import placeholder.AdPlaceholder;

public class PAGBannerAd extends PAGAd {
    private final View view = AdPlaceholder.banner(PAGSdk.context, this::click);

    /**
     * Unlike Pangle's loadAd, this takes no PAGBannerRequest argument.
     */
    public static void loadAd(String slotId, PAGLoadListener<PAGBannerAd> listener) {
        load(slotId, listener, PAGBannerAd::new);
    }

    public View getBannerView() { return view; }

    public void setAdInteractionListener(PAGAdInteractionListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }
}
