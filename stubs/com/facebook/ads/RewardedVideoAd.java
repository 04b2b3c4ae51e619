// Stand-in for the Facebook Audience Network SDK's rewarded-video ad: it completes when played until its reward time.
package com.facebook.ads;

import android.app.Activity;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void loadAd(RewardedVideoAdListener listener) { load(listener); }

    public boolean show() {
        RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
        return present(l::onRewardedVideoCompleted, () -> l.onLoggingImpression(this), l::onRewardedVideoClosed);
    }
}
