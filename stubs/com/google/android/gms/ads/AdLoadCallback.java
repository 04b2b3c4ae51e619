// Stand-in for the Google Mobile Ads (Admob) SDK's load callback of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(AdError error);
}
