// Stand-in for the Unity Ads init listener.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    /**
     * This method has an empty default here. In Unity Ads both methods must be implemented.
     */
    default void onInitializationComplete() {
    }

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
