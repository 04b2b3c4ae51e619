// Stand-in for the Pangle ads SDK's rewarded-ad event listener.
package com.bytedance.sdk.openadsdk.api;

public interface PAGRewardedAdInteractionListener extends PAGAdInteractionListener {
    void onUserEarnedReward();
}
