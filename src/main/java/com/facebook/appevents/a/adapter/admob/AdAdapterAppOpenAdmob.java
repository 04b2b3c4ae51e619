/*
 * Holds at most one loaded app-open ad. preload replaces it when a load succeeds, and show
 * attaches the full-screen callbacks, shows the ad and clears the field, so the next show needs a
 * new preload. Each SDK event is mapped onto the base class's report methods.
 */
package com.facebook.appevents.a.adapter.admob;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Admob app-open ad. An ad shows once, so show lets it go.
 */
public class AdAdapterAppOpenAdmob extends AdAdapter {
    private AppOpenAd ad;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        AppOpenAd.load(activity, adId, new AdRequest.Builder().build(), new AdLoadCallback<AppOpenAd>() {
            @Override
            public void onAdLoaded(AppOpenAd loaded) {
                // A later successful load replaces an unshown ad; a failed load keeps the earlier
                // one.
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
        // The callback is attached before show so that no full-screen event is missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onSdkAdShowing();
                // Both showing and a click report onPauseGameByAd.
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
                // A failed show is reported as a close, the same as a dismissal, so the flow still
                // ends.
                onSdkAdClosed();
            }
        });
        ad.show(activity);
        // Cleared right after show, so a second show without a preload reports a close at once.
        ad = null;
    }
}
