// Stand-in for the LevelPlay (IronSource mediation) SDK's interstitial: a load readies it on the main thread; a ready ad shows once, as a
// placeholder.
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import placeholder.AdPlaceholder;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    protected LevelPlayInterstitialAdListener listener;
    private boolean ready;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) { this.listener = listener; }

    /**
     * Unlike LevelPlay, this stub contacts no ad network, so any non-empty ad unit id loads at
     * once.
     */
    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(new LevelPlayAdError("invalid ad unit"));
                return;
            }
            ready = true;
            listener.onAdLoaded(new LevelPlayAdInfo());
        });
    }

    public void showAd(Activity activity) {
        LevelPlayAdInfo info = new LevelPlayAdInfo();
        if (!ready) {
            listener.onAdDisplayFailed(new LevelPlayAdError("ad not ready"), info);
            return;
        }
        ready = false;
        AdPlaceholder.show(activity, () -> listener.onAdClicked(info), reward(info), () -> listener.onAdClosed(info));
        listener.onAdDisplayed(info);
    }

    protected Runnable reward(LevelPlayAdInfo info) {
        return null;
    }
}
