/*
 * Callable that runs one of six AdUtils queries or reports on a single string and returns that
 * call's result. Kinds 0 to 4 are explicit, and every other value calls reportPlatformNotInit.
 */
package com.facebook.appevents.ad;

import java.util.concurrent.Callable;

public final class AdQueryTask implements Callable {
    public final int kind;
    public final String text;
    public AdQueryTask(String text, int i) {
        this.kind = i;
        this.text = text;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return AdUtils.notifyAddRequestTimingFailed(text);
            case 1:
                return AdUtils.reportPreloadPlatformNotInit(text);
            case 2:
                return AdUtils.queryBiddingPriceById(text);
            case 3:
                return AdUtils.reportUnknownBidQuery(text);
            case 4:
                return AdUtils.preloadExisting(text);
            default:
                return AdUtils.reportPlatformNotInit(text);
        }
    }
}
