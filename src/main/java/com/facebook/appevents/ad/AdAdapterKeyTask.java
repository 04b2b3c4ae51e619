/*
 * Deferred preload for one adapter under a given key, run later on whatever thread or executor
 * receives it: kind 0 calls AdUtils.preloadAdapterDelayed, and any other value calls
 * AdUtils.preloadAdapter.
 */
package com.facebook.appevents.ad;

import com.facebook.appevents.a.adapter.AdAdapter;

public final class AdAdapterKeyTask implements Runnable {
    public final int kind;
    public final AdAdapter adapter;
    public final String adKey;
    public AdAdapterKeyTask(AdAdapter adAdapter, String str, int i) {
        this.kind = i;
        this.adapter = adAdapter;
        this.adKey = str;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdUtils.preloadAdapterDelayed(adapter, adKey);
                break;
            default:
                AdUtils.preloadAdapter(adapter, adKey);
                break;
        }
    }
}
