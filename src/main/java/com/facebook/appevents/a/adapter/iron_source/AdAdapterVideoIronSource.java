/*
 * Loads and shows an IronSource rewarded ad through LevelPlay, turning each SDK callback into one
 * of the base adapter's events. preload builds a new ad object for adId, attaches the listener and
 * starts the load; show plays that object in the activity. isAdRewardGot is shared by show, which
 * clears it, and the listener, which sets it on a reward and reads it on close. One show therefore
 * ends in either a reward event or a close event, never both.
 */
package com.facebook.appevents.a.adapter.iron_source;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

/**
 * IronSource rewarded video, through LevelPlay. On close, a reward earned while showing is reported
 * instead of the close.
 */
public class AdAdapterVideoIronSource extends AdAdapter {
    private LevelPlayRewardedAd ad;
    private boolean isAdRewardGot = false;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        ad = new LevelPlayRewardedAd(adId);
        ad.setListener(new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo info) {
                onSdkAdLoaded();
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError error) {
                onSdkAdLoadError(false, error.getErrorMessage());
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo info) {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo info) {
                // A failed display is reported as a close, so it ends the show the same way a
                // normal close does.
                onSdkAdClosed();
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo info) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo info) {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onAdRewarded(LevelPlayAdInfo info) {
                isAdRewardGot = true;
            }
        });
        ad.loadAd();
    }

    @Override
    public void show() {
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        // Cleared before every show so that a reward from an earlier show cannot turn this show's
        // close into a reward.
        isAdRewardGot = false;
        ad.showAd(activity);
    }
}
