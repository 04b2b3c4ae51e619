// Stand-in for the native game's ad callbacks (JNI): each call is recorded in order in calls, as
// name(arg,arg), and logged; a ...Safe method makes the same call on the GL thread.
package com.facebook.appevents.ad;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdJniHelper {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? "" : ",").append(args[i]);
        }
        String call = sb.append(')').toString();
        calls.add(call);
        Log.i("AdJniHelper", call);
    }

    public static void nativeCallbackOnGotEncryptCPM(String key, String cpm) { record("nativeCallbackOnGotEncryptCPM", key, cpm); }

    public static void nativeCallbackOnPriceError(String key, String error) { record("nativeCallbackOnPriceError", key, error); }

    public static void nativeCallbackOnPriceReady(String key, float price) { record("nativeCallbackOnPriceReady", key, price); }

    public static void nativeOnPauseGameByAd(String key, String adId) { record("nativeOnPauseGameByAd", key, adId); }

    public static void nativeOnAdClicked(String key, String adId) { record("nativeOnAdClicked", key, adId); }

    public static void nativeOnAdClosed(String key, String adId) { record("nativeOnAdClosed", key, adId); }

    public static void onSdkAdContinue(String key) { record("onSdkAdContinue", key); }

    public static void nativeOnAdLoadError(String key, boolean b, String error) { record("nativeOnAdLoadError", key, b, error); }

    public static void nativeOnAdLoaded(String key) { record("nativeOnAdLoaded", key); }

    public static void nativeOnAdShow(String key, String adId) { record("nativeOnAdShow", key, adId); }

    public static void nativeOnAdStartLoading(String key) { record("nativeOnAdStartLoading", key); }

    public static void nativeOnChangeLoadedState2Failed(String key, String adId) { record("nativeOnChangeLoadedState2Failed", key, adId); }

    public static void nativeOnVideoAdRewardGot(String key, String adId) { record("nativeOnVideoAdRewardGot", key, adId); }

    public static void nativeOnGotQueryInfo(String key, String info) { record("nativeOnGotQueryInfo", key, info); }

    public static void nativeOnGotQueryInfoFailed(String key) { record("nativeOnGotQueryInfoFailed", key); }

    public static void nativeOnGotQueryInfoSafe(String key, String info) {
        Cocos2dxHelper.runOnGLThread(() -> nativeOnGotQueryInfo(key, info));
    }

    public static void nativeOnGotQueryInfoFailedSafe(String key) {
        Cocos2dxHelper.runOnGLThread(() -> nativeOnGotQueryInfoFailed(key));
    }

    public static void onAdClosedSafe(String key, String adId) {
        Cocos2dxHelper.runOnGLThread(() -> nativeOnAdClosed(key, adId));
    }

    public static void onAdLoadErrorSafe(String key, boolean b, String error) {
        Cocos2dxHelper.runOnGLThread(() -> nativeOnAdLoadError(key, b, error));
    }
}
