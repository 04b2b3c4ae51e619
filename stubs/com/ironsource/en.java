// Stand-in for an IronSource native ad: P binds the loaded ad data to its view binder.
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class en {
    public AdapterNativeAdData adData;
    public AdapterNativeAdViewBinder viewBinder;

    public static void P(en ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
        ad.adData = data;
        ad.viewBinder = binder;
    }
}
