/*
 * Front end of the purchase layer. It holds a worker center built from the activity and delegate,
 * and routes product lookups, purchases, restores and lifecycle calls to the center's worker. Each
 * public entry first checks whether the config disables purchases, then whether a worker exists
 * and is ready. initIAP must run before a worker exists. Purchase failures from those checks reach
 * the delegate on the UI thread through IAPPurchaseTask, whose mode picks one of the three fail
 * methods.
 */
package com.belvalix.iap;

import android.app.Activity;

import com.belvalix.iap.worker.IAPWorker;
import com.belvalix.iap.worker.IAPWorkerCenter;

public class IAP {
    private final Activity activity;
    private final IAPIDelegate delegate;
    private final IAPWorkerCenter workerCenter;

    public IAP(Activity activity, IAPIDelegate delegate) {
        this.workerCenter = new IAPWorkerCenter(activity, delegate);
        this.delegate = delegate;
        this.activity = activity;
    }

    /**
     * These static bridges let IAPPurchaseTask reach the private fail methods.
     */
    public static void failWorkerMissing(IAP iap, String productId) {
        iap.failWorkerMissing(productId);
    }

    public static void failNotConfigured(IAP iap, String productId) {
        iap.failNotConfigured(productId);
    }

    public static void failInitIncomplete(IAP iap, String productId) {
        iap.failInitIncomplete(productId);
    }

    private IAPWorker getWorker() {
        return this.workerCenter.getWorker();
    }

    private void failNotConfigured(String productId) {
        // All three pre-check failures share the NotReady code; only the message differs.
        this.delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(), "IAP未配置或启动失败");
    }

    private void failWorkerMissing(String productId) {
        this.delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(), "Worker为空");
    }

    private void failInitIncomplete(String productId) {
        this.delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(), "IAP初始化未完成");
    }

    /**
     * Returns null when purchases are disabled, when there is no worker, or when the worker is not
     * ready, so callers must handle null.
     */
    public IAPProductInfo getProductInfo(String productId) {
        if (this.workerCenter.isNotEnable()) {
            return null;
        }

        IAPWorker worker = getWorker();
        if (worker == null || worker.isNotReady()) {
            IAPLogger.log("IAP", "获取产品信息", "Error. Worker初始化未完成。");
            return null;
        }

        return worker.getProductInfo(productId);
    }

    /**
     * Replaces the config and, when it is enabled, builds and connects a new worker.
     */
    public void initIAP(String jsonData) {
        this.workerCenter.initIAPConfig(jsonData);
    }

    public void onDestroy() {
        if (this.workerCenter.isNotEnable()) {
            return;
        }

        IAPWorker worker = getWorker();
        if (worker != null) {
            worker.onDestroy();
        }

        IAPLogger.log("IAP", "onDestroy", "BillingClient销毁.");
    }

    public void onResume() {
        if (!this.workerCenter.isNotEnable()) {
            IAPWorker worker = getWorker();
            if (worker != null) {
                worker.onResume();
            }
        }
    }

    public void purchase(String productId) {
        IAPLogger.log("IAP", "purchase", "开始购买，产品ID: " + productId);

        if (this.workerCenter.isNotEnable()) {
            IAPLogger.log("IAP", "purchase", "IAP未配置或启动失败");
            // Mode 0 maps to failNotConfigured in IAPPurchaseTask's switch, mode 1 to
            // failWorkerMissing and mode 2 to failInitIncomplete.
            activity.runOnUiThread(new IAPPurchaseTask(this, productId, 0));
            return;
        }

        IAPWorker worker = getWorker();
        IAPLogger.log("IAP", "purchase", "获取到Worker: " + (worker != null ? "非空" : "空"));

        if (worker == null) {
            IAPLogger.log("IAP", "purchase", "Worker为空");
            activity.runOnUiThread(new IAPPurchaseTask(this, productId, 1));
        } else if (worker.isNotReady()) {
            IAPLogger.log("IAP", "purchase", "Worker初始化未完成");
            activity.runOnUiThread(new IAPPurchaseTask(this, productId, 2));
        } else {
            IAPLogger.log("IAP", "purchase", "Worker准备就绪，开始购买");
            // Only this branch hands the purchase to the worker; every other branch reports a
            // failure instead.
            worker.startPurchase(productId);
        }
    }

    public void restorePurchases() {
        if (this.workerCenter.isNotEnable()) {
            return;
        }

        IAPWorker worker = getWorker();
        // An unavailable worker only produces a log here, and the delegate gets no callback.
        if (worker == null || worker.isNotReady()) {
            IAPLogger.log("IAP", "恢复购买", "Error. Worker初始化未完成。");
        } else {
            worker.restorePurchases();
        }
    }
}
