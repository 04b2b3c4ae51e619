/*
 * Loads one Admob rewarded ad and shows it once, turning the SDK's load, show, click and dismiss
 * callbacks into the base adapter's onSdk events. preload keeps the loaded ad in the field. show
 * attaches the full-screen callback, starts the ad with a reward listener that sets isAdRewardGot,
 * and clears the field. So each loaded ad is shown at most once, and the next show needs a new
 * preload.
 */
package com.facebook.appevents.a.adapter.admob;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Admob rewarded video. On close, a reward earned while showing is reported instead of the close.
 */
public class AdAdapterVideoAdmob extends AdAdapter {
    private RewardedAd ad;
    /**
     * Reset at each show and read on dismiss, so a reward from an earlier showing is never
     * reported for a later one.
     */
    private boolean isAdRewardGot = false;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        RewardedAd.load(activity, adId, new AdRequest.Builder().build(), new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                ad = loaded;
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                onSdkAdLoadError(false, error.getMessage());
            }
        });
    }

    @Override
    public void show() {
        // Without a loaded ad (never preloaded, load failed or already shown), a close is reported
        // at once.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        isAdRewardGot = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onSdkAdClosed();
            }
        });
        ad.show(activity, () -> isAdRewardGot = true);
        ad = null;
    }
}
