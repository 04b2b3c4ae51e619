// Stand-in for the Pangle ads SDK's rewarded ad.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

public class PAGRewardedAd extends PAGAd {
    /**
     * Unlike Pangle's loadAd, this takes no PAGRewardedRequest argument.
     */
    public static void loadAd(String slotId, PAGLoadListener<PAGRewardedAd> listener) {
        load(slotId, listener, PAGRewardedAd::new);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) { this.listener = listener; }

    public void show(Activity activity) {
        showFullScreen(activity, () -> ((PAGRewardedAdInteractionListener) listener).onUserEarnedReward());
    }
}
