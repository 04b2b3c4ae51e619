// Stand-in for the LevelPlay (IronSource mediation) SDK's rewarded ad: as the interstitial, and it rewards when played long enough.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

public class LevelPlayRewardedAd extends LevelPlayInterstitialAd {
    public LevelPlayRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(LevelPlayRewardedAdListener listener) { this.listener = listener; }

    @Override
    protected Runnable reward(LevelPlayAdInfo info) {
        return () -> ((LevelPlayRewardedAdListener) listener).onAdRewarded(info);
    }
}
