// Stand-in for the Unity Ads SDK: a load readies a placement on the main thread; showing a ready placement shows a placeholder,
// which completes if it played until its reward time and is skipped if closed before. It keeps the game id and test mode
// it is started with.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import placeholder.AdPlaceholder;

public class UnityAds {
    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    public enum UnityAdsLoadError { INTERNAL_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    private static final Set<String> ready = new HashSet<>();
    public static String gameId;
    public static boolean testMode;

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
        UnityAds.testMode = testMode;
        // Completion is reported at once, on the calling thread, and never fails. The Unity Ads
        // SDK reports it later, once initialization has run.
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        AdPlaceholder.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, "invalid placement");
                return;
            }
            ready.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!ready.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, "placement not ready");
            return;
        }
        final boolean[] completed = {false};
        AdPlaceholder.show(activity, () -> listener.onUnityAdsShowClick(placementId), () -> completed[0] = true,
                () -> listener.onUnityAdsShowComplete(placementId,
                        completed[0] ? UnityAdsShowCompletionState.COMPLETED : UnityAdsShowCompletionState.SKIPPED));
        listener.onUnityAdsShowStart(placementId);
    }
}
