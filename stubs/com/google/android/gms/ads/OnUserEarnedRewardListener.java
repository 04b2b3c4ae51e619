// Stand-in for the Google Mobile Ads (Admob) SDK's reward listener.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
