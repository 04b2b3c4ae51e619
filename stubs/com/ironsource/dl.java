// Stand-in for an IronSource LevelPlay ad: o records its failure.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class dl {
    public LevelPlayAdInfo failedAd;
    public LevelPlayAdError error;

    public static void o(dl ad, LevelPlayAdInfo info, LevelPlayAdError error) {
        ad.failedAd = info;
        ad.error = error;
    }
}
