/*
 * Owns the purchase config and the single worker, and builds the worker once a JSON config
 * arrives. initIAPConfig parses the config. When the config disables purchases, it stores an inert
 * worker; otherwise it creates an IAPWorkerV8 and asks it to connect to Google Play.
 * onWorkerConnected, reachable through its static bridge, then queries purchases, optionally
 * purchase history, and products, and marks the worker ready. Before that, getWorker returns null
 * or a worker that is not ready, and IAP checks for both.
 */
package com.belvalix.iap.worker;

import app.callback.RunnableDispatcher;

import android.app.Activity;

import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;

public class IAPWorkerCenter {

    private IAPWorker worker;
    private final Activity activity;
    private final IAPIDelegate delegate;
    private IAPConfig config;
    private final IAPData data;

    public IAPWorkerCenter(Activity activity, IAPIDelegate delegate) {
        this.data = new IAPData(activity);
        this.activity = activity;
        this.delegate = delegate;
        // The default config stays in place until initIAPConfig replaces it, so isNotEnable
        // reflects that default until then.
        this.config = new IAPConfig();
    }

    public static void onWorkerConnected(IAPWorkerCenter center) {
        center.onWorkerConnected();
    }

    private void initWorker(Activity activity, IAPIDelegate delegate) {
        IAPLogger.log("IAPWorkerCenter", "initWorker", "开始初始化Worker");
        IAPLogger.log("IAPWorkerCenter", "initWorker", "Activity: " + (activity != null ? "非空" : "空"));
        IAPLogger.log("IAPWorkerCenter", "initWorker", "Delegate: " + (delegate != null ? "非空" : "空"));

        // The stored version is read but its value is discarded, because the worker is always V8.
        this.data.getLastIAPVersion();
        String versionName = "V8"; // 现在只使用V8版本
        IAPLogger.log("IAPWorkerCenter", "initWorker", "初始化Worker，版本：" + versionName);

        this.worker = new IAPWorkerV8(activity, delegate, this.data, this.config);
        IAPLogger.log("IAPWorkerCenter", "initWorker", "Worker创建完成: " + (this.worker != null ? "非空" : "空"));

        // 所有版本都使用相同的初始化流程
        // 此处是初始化过程中的回调，真正的初始化过程在onWorkerConnected()中
        this.worker.connectToGooglePlay(new RunnableDispatcher(this, 20));
    }

    private void onWorkerConnected() {
        IAPLogger.log("IAPWorkerCenter", "initWorker", "Google Play连接回调");
        IAPLogger.log("IAPWorkerCenter", "initWorker", "支持版本: " + worker.getSupportVersion() + ", 当前版本: " + worker.getVersion());

        // V8版本兼容所有版本，直接使用相同的初始化流程
        IAPLogger.log("IAPWorkerCenter", "initWorker", "V8版本兼容所有版本，开始初始化流程");
        this.worker.queryPurchase();
        // Purchase history is queried only when consumables are configured to be treated as
        // non-consumables.
        if (this.config.isConsumeAsNonConsume()) {
            this.worker.queryHistoryPurchase();
        }
        this.worker.queryProducts();
        // Ready is set as soon as the queries are issued. A purchase can therefore start before
        // product details are cached, and startPurchase then reports the product as not found.
        this.worker.setReady(true);
        IAPLogger.log("IAPWorkerCenter", "initWorker", "Worker初始化完成，设置为就绪状态");
    }

    public IAPWorker getWorker() {
        IAPLogger.log("IAPWorkerCenter", "getWorker", "返回Worker: " + (this.worker != null ? "非空" : "空"));
        return this.worker;
    }

    public void initIAPConfig(String jsonData) {
        IAPLogger.log("IAPWorkerCenter", "initIAPConfig", "开始初始化IAP配置");
        IAPLogger.log("IAPWorkerCenter", "initIAPConfig", "配置JSON: " + jsonData);

        this.config = new IAPConfig(jsonData);
        IAPLogger.log("IAPWorkerCenter", "initIAPConfig", "配置解析完成，enable: " + !this.config.isNotEnable());

        if (this.isNotEnable()) {
            IAPLogger.log("IAPWorkerCenter", "IAPWorkerCenter", "不启用购买流程，不做任何初始化.");
            // The null activity makes the V8 constructor return early, so this worker has no
            // product store. IAP's isNotEnable checks return before using it.
            this.worker = new IAPWorkerV8(null, null, null, null);
        } else {
            IAPLogger.log("IAPWorkerCenter", "initIAPConfig", "开始初始化Worker");
            this.initWorker(this.activity, this.delegate);
        }
    }

    public boolean isNotEnable() {
        return this.config.isNotEnable();
    }
}
