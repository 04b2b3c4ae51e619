// Stand-in for Unity Ads: only its error kinds.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsLoadError {
        INTERNAL_ERROR
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
