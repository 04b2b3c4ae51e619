/*
 * Holds at most one loaded interstitial. A successful load overwrites the field, and show attaches
 * the callbacks, shows the ad and drops it, so every show needs its own preload. A missing ad, a
 * dismissal and a failed show all end in onSdkAdClosed.
 */
package com.facebook.appevents.a.adapter.admob;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Admob interstitial ad. An ad shows once, so show lets it go.
 */
public class AdAdapterInterstitialAdmob extends AdAdapter {
    private InterstitialAd ad;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                // A newer load replaces any interstitial that was loaded but not shown; a failed
                // load leaves the field as it was.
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
        // With no ad, a close is reported so the caller's show flow still finishes.
        if (ad == null) {
            onSdkAdClosed();
            return;
        }
        // The callback is attached before show so the showing event is not missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onSdkAdShowing();
                // onPauseGameByAd is reported both when the ad covers the screen and on a click.
                onPauseGameByAd();
            }

            @Override
            public void onAdClicked() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onSdkAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // A failed show counts as a close, so the game resumes the same way as after a
                // dismissal.
                onSdkAdClosed();
            }
        });
        ad.show(activity);
        // Cleared right after show, so a repeat show before the next load reports a close at once.
        ad = null;
    }
}
