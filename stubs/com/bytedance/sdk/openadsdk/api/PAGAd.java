// Stand-in for the Pangle ads SDK's ads' shared part: a load delivers the ad on the main thread once the SDK is started; its
// extra info holds a "price" only where a test set AdPlaceholder.bidPrice. The last bid win or loss told to any ad is kept.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import placeholder.AdPlaceholder;

public abstract class PAGAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    protected PAGAdInteractionListener listener;
    public static String lastBidResult;

    PAGAd() {
        if (AdPlaceholder.bidPrice != null) mediaExtraInfo.put("price", AdPlaceholder.bidPrice);
    }

    static <T> void load(String slotId, PAGLoadListener<T> listener, Supplier<T> ad) {
        PAGSdk.debugLog("load " + slotId);
        AdPlaceholder.post(() -> {
            if (!PAGSdk.isInitSuccess()) listener.onError(-1, "sdk not initialized");
            else if (slotId == null || slotId.isEmpty()) listener.onError(-2, "invalid slot id");
            else listener.onAdLoaded(ad.get());
        });
    }

    public Map<String, Object> getMediaExtraInfo() { return mediaExtraInfo; }

    public void win(Double price) {
        lastBidResult = "win " + price;
    }

    public void loss(Double price, String reason, String bidder) {
        lastBidResult = "loss " + price;
    }

    void click() {
        if (listener != null) listener.onAdClicked();
    }

    void showFullScreen(Activity activity, Runnable onReward) {
        AdPlaceholder.show(activity, this::click, onReward, () -> listener.onAdDismissed());
        listener.onAdShowed();
    }
}
