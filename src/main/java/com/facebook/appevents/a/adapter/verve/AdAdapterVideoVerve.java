/*
 * Loads and shows one HyBid rewarded ad, and turns its listener callbacks into AdAdapter events.
 * preload creates the ad and starts the load; show plays it only once it is ready. show clears
 * isAdRewardGot and onReward sets it, so each showing decides its own close event: a reward gives
 * a reward event and no close event. If show is called before the load finishes, it reports a
 * close at once.
 */
package com.facebook.appevents.a.adapter.verve;

import com.facebook.appevents.a.adapter.AdAdapter;

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

/**
 * Verve rewarded video. On close, a reward earned while showing is reported instead of
 * the close.
 */
public class AdAdapterVideoVerve extends AdAdapter {
    private HyBidRewardedAd ad;
    private boolean isAdRewardGot = false;

    @Override
    public void preload() {
        onSdkAdStartLoading();
        ad = new HyBidRewardedAd(activity, adId, new HyBidRewardedAd.Listener() {
            @Override
            public void onRewardedLoaded() {
                onSdkAdLoaded();
            }

            @Override
            public void onRewardedLoadFailed(Throwable error) {
                onSdkAdLoadError(false, error.getMessage());
            }

            @Override
            public void onRewardedClick() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onRewardedOpened() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onRewardedClosed() {
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onReward() {
                isAdRewardGot = true;
            }
        });
        ad.load();
    }

    @Override
    public void show() {
        // With no ready ad, a close is reported so the caller's show flow still finishes.
        if (ad == null || !ad.isReady()) {
            onSdkAdClosed();
            return;
        }
        // The flag is cleared before showing, so only a reward from this showing turns the close
        // into a reward event.
        isAdRewardGot = false;
        ad.show();
    }
}
