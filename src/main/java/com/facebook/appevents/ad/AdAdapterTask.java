/*
 * Runnable that applies one adapter operation when executed, chosen by kind: 0 to 5 go to AdUtils
 * banner, show and native-ad helpers, 6 calls adapter.preload() directly, and every other value
 * falls back to AdUtils.nativeShowAd. The adapter and kind are fixed at construction.
 */
package com.facebook.appevents.ad;

import com.facebook.appevents.a.adapter.AdAdapter;

public final class AdAdapterTask implements Runnable {
    public final int kind;
    public final AdAdapter adapter;
    public AdAdapterTask(AdAdapter adAdapter, int i) {
        this.kind = i;
        this.adapter = adAdapter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdUtils.showBannerAd(adapter);
                break;
            case 1:
                AdUtils.nativeCloseAd(adapter);
                break;
            case 2:
                AdUtils.hideBannerAd(adapter);
                break;
            case 3:
                AdUtils.nativeChoiceClickedAd(adapter);
                break;
            case 4:
                AdUtils.showAdapter(adapter);
                break;
            case 5:
                AdUtils.nativeClickAd(adapter);
                break;
            case 6:
                adapter.preload();
                break;
            // Any kind outside 0 to 6, negative ones included, ends up here as a native show.
            default:
                AdUtils.nativeShowAd(adapter);
                break;
        }
    }
}
