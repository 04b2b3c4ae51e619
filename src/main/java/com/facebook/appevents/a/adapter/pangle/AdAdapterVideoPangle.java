/*
 * Loads a Pangle rewarded ad, then shows it once and reports either a reward or a close when it is
 * dismissed. preload keeps the loaded ad. show clears isAdRewardGot, attaches the listener, plays
 * the ad and drops the field, so a second show without a new preload reports a close. The listener
 * sets the flag in onUserEarnedReward and reads it on dismiss.
 */
package com.facebook.appevents.a.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.facebook.appevents.a.adapter.AdAdapter;

/**
 * Pangle rewarded video. On close, a reward earned while showing is reported instead of the close.
 */
public class AdAdapterVideoPangle extends AdAdapter {
    private PAGRewardedAd ad;
    private boolean isAdRewardGot = false;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        PAGRewardedAd.loadAd(adId, new PAGLoadListener<PAGRewardedAd>() {
            @Override
            public void onAdLoaded(PAGRewardedAd loaded) {
                ad = loaded;
                onSdkAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                onSdkAdLoadError(false, message);
            }
        });
    }

    @Override
    public void show() {
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        // Reset before the listener is attached so that a reward from a previous show cannot carry
        // over into this one.
        isAdRewardGot = false;
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissed() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onUserEarnedReward() {
                isAdRewardGot = true;
            }
        });
        ad.show(activity);
        // Dropped after show so this ad is not played again; its listener stays attached through
        // the ad object.
        ad = null;
    }
}
