/*
 * Process-wide singleton that owns the IAP instance and serves as its delegate, bridging purchase
 * events to native code. Delegate callbacks are re-posted to the Cocos2d-x GL thread as runnables.
 * IAPResultTask, for example, then calls the static dispatch methods, which turn ID lists into
 * JSON text and call the IAPJniHelper natives. init(activity) must run before onResume or
 * onDestroy can reach IAP; until then, both do nothing.
 */
package com.belvalix.iap;

import android.app.Activity;

import com.facebook.appevents.ad.PurchaseFailRunnable;

import tasks.ProductInfoSyncRunnable;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;

public class IAPUtils implements IAPIDelegate {
    private IAP iap;

    private IAPUtils() {

    }

    public static void dispatchRestorePurchasesFinished(JSONArray productIds) {
        IAPUtils.invokeRestorePurchasesFinished(productIds);
    }

    public static void dispatchSyncPurchasedProducts(JSONArray productIds) {
        IAPUtils.invokeSyncPurchasedProducts(productIds);
    }

    public static void dispatchProductPurchaseSuccess(String productId) {
        IAPUtils.invokeProductPurchaseSuccess(productId);
    }

    /**
     * The parameter order differs between this bridge (code first) and the private invoke method
     * (productId first).
     */
    public static void dispatchProductPurchaseFail(int code, String productId, String reason) {
        IAPUtils.invokeProductPurchaseFail(productId, code, reason);
    }

    /**
     * Holder idiom: the instance is created when IAPUtilsHolder is first loaded, and class loading
     * makes that creation thread-safe.
     */
    public static IAPUtils getInstance() {
        return IAPUtilsHolder.INSTANCE;
    }

    private static void invokeProductPurchaseFail(String productId, int code, String reason) {
        IAPJniHelper.nativeOnProductPurchaseFail(productId, code, reason);
    }

    private static void invokeProductPurchaseSuccess(String productId) {
        IAPJniHelper.nativeOnProductPurchaseSuccess(productId);
    }

    private static void invokeRestorePurchasesFinished(JSONArray productIds) {
        // Native code receives the array as JSON text, e.g. ["a","b"].
        IAPJniHelper.nativeOnRestorePurchasesFinished(productIds.toString());
    }

    private static void invokeSyncPurchasedProducts(JSONArray productIds) {
        IAPJniHelper.nativeSyncPurchasedProducts(productIds.toString());
    }

    public IAP getIap() {
        return this.iap;
    }

    /**
     * Calling this again replaces the IAP without calling onDestroy on the previous one.
     */
    public void init(Activity activity) {
        this.iap = new IAP(activity, this);
    }

    /**
     * Left empty, as is unlockScreen, so screen lock requests have no effect here.
     */
    @Override
    public void lockScreen() {

    }

    public void onDestroy() {
        if (this.iap != null) {
            this.iap.onDestroy();
        }
    }

    @Override
    public void onProductInfoSyncFinished() {
        Cocos2dxHelper.runOnGLThread(new ProductInfoSyncRunnable(13));
    }

    @Override
    public void onProductPurchaseFail(String productId, int code, String reason) {
        Cocos2dxHelper.runOnGLThread(new PurchaseFailRunnable(productId, code, reason));
    }

    @Override
    public void onProductPurchaseSuccess(String productId) {
        Cocos2dxHelper.runOnGLThread(new com.facebook.appevents.PurchaseSuccessRunnable(productId, 2));
    }

    @Override
    public void onRestorePurchasesFinished(List<String> productIds) {
        // The list is copied into a JSONArray on the calling thread before the work moves to the
        // GL thread.
        JSONArray jsonArray = new JSONArray(productIds);
        Cocos2dxHelper.runOnGLThread(new IAPResultTask(jsonArray, 0));
    }

    public void onResume() {
        if (this.iap != null) {
            this.iap.onResume();
        }
    }

    @Override
    public void syncPurchasedProducts(List<String> productIds) {
        JSONArray jsonArray = new JSONArray(productIds);
        // Mode 1 makes IAPResultTask send the array to the sync callback rather than the restore
        // one.
        Cocos2dxHelper.runOnGLThread(new IAPResultTask(jsonArray, 1));
    }

    @Override
    public void unlockScreen() {

    }

    public static class IAPUtilsHolder {
        private static final IAPUtils INSTANCE = new IAPUtils();

        private IAPUtilsHolder() {
        }
    }
}
