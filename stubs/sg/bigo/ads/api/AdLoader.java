// Stand-in for the Bigo ads SDK's loaders' shared part: a load delivers a placeholder ad on the main thread.
package sg.bigo.ads.api;

import java.util.function.Supplier;

import placeholder.AdPlaceholder;
import sg.bigo.ads.BigoAdSdk;

abstract class AdLoader<T> {
    private final AdLoadListener<T> listener;

    AdLoader(AdLoadListener<T> listener) {
        this.listener = listener;
    }

    void load(AdRequest request, Supplier<T> ad) {
        AdPlaceholder.post(() -> {
            // Never fails for no fill, unlike Bigo's load, which requests an ad.
            if (!BigoAdSdk.isInitialized()) {
                listener.onError(new AdError(1000, "sdk not initialized"));
            } else if (request.slotId == null || request.slotId.isEmpty()) {
                listener.onError(new AdError(1001, "slot id is empty"));
            } else {
                listener.onAdLoaded(ad.get());
            }
        });
    }
}
