/*
 * Drives Google Play in-app billing for an Android activity: it builds a billing client, keeps it
 * connected with exponential-backoff retries, and turns billing results into calls on an
 * IAPIDelegate. Purchases from onPurchasesUpdated and from queryPurchase both pass through
 * handlePurchase, which delivers each product once (tracked in IAPData), then acknowledges the
 * purchase if any of its products is non-consumable in IAPConfig, or consumes it otherwise.
 * Delegate notifications are posted to the UI thread with runOnUiThread. Product lookups, purchase
 * pre-checks and onResume are gated on isReady, which only setReady changes, and on
 * isProductSyncFinished, which this class never sets to true itself.
 */
package com.belvalix.iap.worker;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.belvalix.iap.ExponentialBackoff;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPErrorCode;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPProductType;
import com.belvalix.iap.product.IAPProducts;

import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseCallback;
import l2.g_2;
import l2.l_2;
import l2.w_2;

public abstract class IAPWorker
        implements l_2 {
    /**
     * Also the thread target for every runOnUiThread post; when it is null the constructor skips
     * client creation.
     */
    protected final Activity activity;
    protected final IAPIDelegate delegate;
    /**
     * Shared by both failure paths in connectToGooglePlay; a successful setup resets it so the
     * next failure starts again from the shortest delay.
     */
    private final ExponentialBackoff backoff;
    /**
     * Built once so every retry schedules the same action, which reconnects with a null callback
     * and so never re-runs a product query.
     */
    private final Runnable reconnectGooglePlayRunnable;
    /**
     * Purchases between delivery and a successful consume or acknowledge; handlePurchase ignores
     * any purchase still in this list, so repeated callbacks for it are dropped.
     */
    private final List<Purchase> parsingPurchases;
    protected l2.b_2 billingClient;
    /**
     * Stays null until the first successful billing setup.
     */
    private String supportVersion;
    protected IAPProducts products;
    protected IAPData data;
    protected IAPConfig config;
    /**
     * Read by getProductInfo, onResume and preCheckPurchasingProduct; only subclass code can set
     * it to true.
     */
    protected boolean isProductSyncFinished = false;
    protected boolean isProductSyncing = false;
    /**
     * Consumed by onResume: the first resume after it is set only clears it and skips the purchase
     * queries.
     */
    protected boolean isPurchasing = false;
    /**
     * Changed only through setReady; while false, getProductInfo returns null and onResume does
     * nothing.
     */
    private boolean isReady = false;

    public IAPWorker(Activity activity, IAPIDelegate delegate, IAPData data, IAPConfig config) {
        this.activity = activity;
        this.delegate = delegate;
        this.data = data;
        this.config = config;
        parsingPurchases = new ArrayList<>();
        // Created before the activity check, so it exists even when no billing client is built.
        backoff = new ExponentialBackoff(999, 1000L, 600000L); // N 次内指数增加到 10min
        reconnectGooglePlayRunnable = () -> onNewConnectAttempt();

        // With a null activity, billingClient stays null; onDestroy tolerates that, while the
        // query methods dereference it.
        if (activity == null) {
            return;
        }

        // Runs only with a non-null activity, so the context check inside initBillingClient cannot
        // fail from this call.
        initBillingClient();
    }

    /**
     * These static relays let RunnableDispatcher and DeferredCall reach the private handlers.
     */
    public static void relayConnectOnCreate(IAPWorker worker) {
        // Starts the first connection with a null callback, the same path the backoff retries use.
        worker.onNewConnectAttempt();
    }

    /**
     * The cast is unchecked: the caller must pass a list holding only Purchase objects, or
     * iteration fails later.
     */
    @SuppressWarnings("unchecked")
    public static void relayPurchasesUpdated(IAPWorker worker, List<?> purchases, PurchaseCallback purchaseCallback) {
        // Runs on the caller's thread, unlike onPurchasesUpdated, which posts this handler through
        // runOnUiThread.
        worker.onPurchasesUpdatedResult((List<Purchase>) purchases, purchaseCallback);
    }

    public static void relayProductNotExist(IAPWorker worker, String productId, String reason) {
        // Reports ProductNotExist to the delegate directly on the calling thread.
        worker.onProductNotExist(productId, reason);
    }

    /**
     * Registers this worker as builder.c before the client is created; the three checks below
     * reject a missing context, that listener, or builder.a.
     */
    private void initBillingClient() {
        IAPLogger.log("IAPWorker", "initBillingClient", "开始初始化");
        Activity activity = this.activity;
        l2.a_2 builder = new l2.a_2(activity);
        builder.c = this;
        builder.a = new q5.e_2(24);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        l2.c_2 client;
        if (builder.c != null) {
            client = builder.a()
                    ? new w_2(builder.a, activity, builder.c, builder)
                    : new l2.c_2(builder.a, activity, builder.c, builder);
        } else {
            client = builder.a()
                    ? new w_2(builder.a, activity, builder)
                    : new l2.c_2(builder.a, activity, builder);
        }
        // Stored as the protected field so subclasses can issue their own calls, such as product
        // queries and purchase flows.
        billingClient = client;
    }

    /**
     * 重试连接GooglePay，成功则回调查询商品
     */
    public void connectToGooglePlay(final Runnable queryProductsCallback) {
        IAPLogger.log("IAPWorker", "connectToGooglePlay", "开始连接GooglePlay");
        // The listener object handles both outcomes; each failure and each disconnect schedules
        // one more backoff retry.
        billingClient.g(new l2.d_2() {
            @Override
            public void onBillingSetupFinished(PurchaseCallback purchaseCallback) {
                // A response code of 0 counts as success; any other code takes the reconnect
                // branch.
                if (purchaseCallback.responseCode == 0) {
                    // 连接重置，GooglePlay同步商品
                    backoff.reset();
                    supportVersion = "V8"; // 直接写死

                    IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接成功. 当前支持版本为: " + supportVersion);

                    // Only the initial caller's callback runs; reconnect attempts pass null, so a
                    // reconnect never re-queries products.
                    if (queryProductsCallback != null) {
                        queryProductsCallback.run();
                    }

                } else {
                    IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接失败，准备重连. " + purchaseCallback);
                    // The retry re-enters connectToGooglePlay through reconnectGooglePlayRunnable,
                    // looping until a setup succeeds.
                    backoff.retry(reconnectGooglePlayRunnable);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                IAPLogger.log("IAPWorker", "connectToGooglePlay", "连接断开，准备重连。");
                backoff.retry(reconnectGooglePlayRunnable);
            }
        });
    }

    /**
     * Turns a failed purchase update into delegate failures: with a list, each product of each
     * purchase fails with the raw response code and debug message; without one, a single failure
     * with an empty product id is reported.
     */
    private void onPurchasesUpdatedResult(List<Purchase> purchases, PurchaseCallback purchaseCallback) {
        if (purchases != null) {
            for (final Purchase purchase : purchases) {
                for (final String productId : purchase.d()) {
                    delegate.onProductPurchaseFail(productId, purchaseCallback.responseCode, purchaseCallback.debugMessage);
                }
            }
        } else {
            // Maps code 1 to UserCancel and 3 to BillingError; any other code, for example 6, is
            // reported as Unknown.
            if (purchaseCallback.responseCode == 1) {
                delegate.onProductPurchaseFail("",
                        IAPErrorCode.UserCancel.getErrorCode(),
                        IAPErrorCode.UserCancel.getErrorMsg());
            } else if (purchaseCallback.responseCode == 3) {
                delegate.onProductPurchaseFail("",
                        IAPErrorCode.BillingError.getErrorCode(),
                        IAPErrorCode.BillingError.getErrorMsg());
            } else {
                delegate.onProductPurchaseFail("",
                        IAPErrorCode.Unknown.getErrorCode(),
                        IAPErrorCode.Unknown.getErrorMsg());
            }
        }
    }

    @Override
    public void onPurchasesUpdated(final PurchaseCallback purchaseCallback, final List<Purchase> purchases) {
        // Success hands each purchase to handlePurchase on the callback's thread; failures are
        // reported on the UI thread.
        if (purchaseCallback.responseCode == 0) {
            // A successful update with no list is only logged; the delegate hears nothing.
            if (purchases == null) {
                IAPLogger.log("IAPWorker", "onPurchasesUpdated", "啥也没有成功");
                return;
            }

            for (final Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else {
            IAPLogger.log("IAPWorker", "onPurchasesUpdated", "购买失败: " + purchaseCallback);
            activity.runOnUiThread(() -> onPurchasesUpdatedResult(purchases, purchaseCallback));
        }
    }

    /**
     * 处理单个购买订单
     */
    private void handlePurchase(final Purchase purchase) {
        // Steps run in order: skip purchases already in progress, skip acknowledged ones, deliver
        // once, record, then consume or acknowledge.
        String orderId = purchase.a();

        // 区分已购非消耗商品和消耗商品，按照不同流程处理。
        // 1. 检测所有商品，只要包含平台配置的非消耗型商品，就按非消耗商品确认。全都是消耗型商品，才做消耗。
        // 2. 先给商品，再做消耗或确认。
        // 3. 本地记录正在处理中的订单，如果查询到记录中包含该订单，直接忽略。
        // 4. 本地记录已发放且未完成确认的订单。没给发放的，发放，发放过的，检测是开始复消耗还是确认。
        if (parsingPurchases.contains(purchase)) {
            // Reached when the same purchase is still waiting for its consume or acknowledge
            // result.
            IAPLogger.log("IAPWorker", "handlePurchase", "商品订单已经在处理中，中断本次处理。Order ID: " + orderId);
            return;
        }
        // State 2 gets a pending notice, and every other state is only logged.
        if (purchase.b() == 1) { // PURCHASED

            // This check also covers consumables, so a purchase whose JSON marks it acknowledged
            // never reaches consumption here.
            if (purchase.c.optBoolean("acknowledged", true)) { // 没有取到就按照已经“确认”处理
                IAPLogger.log("IAPWorker", "handlePurchase", "订单已经非消耗品确认，不需要再次处理: " + orderId);
                return;
            }

            IAPLogger.log("IAPWorker", "handlePurchase", "开始处理订单：" + orderId);

            // Keyed by the value of purchase.a(), so a second callback for the same key skips
            // delivery but still proceeds to consume or acknowledge.
            if (data.isUnconsumedPurchase(purchase.a())) {
                // 1. 本地存有该订单Id，说明订单已经完成走过一次发货了，同一个订单，可以多次触发callback，不可以多次发货
                IAPLogger.log("IAPWorker", "handlePurchase", "商品已发放，但尚未完和服务器的确认，不要重复下发: " + orderId);
            } else {
                // 2. 本次同一次订单的第一次处理，先做下发
                for (String orderProduct : purchase.d()) {
                    // One success notice per product in the purchase, each posted separately to
                    // the UI thread.
                    activity.runOnUiThread(() -> onPurchaseSuccessNotify(orderProduct));
                }
            }

            // 3. 记录本地库正在处理的订单Id，第二次认证流程直接跳过
            parsingPurchases.add(purchase);
            // Recorded after delivery is scheduled; onConsumeFinished and onAcknowledgeFinished
            // later clear it through purchaseConsumed.
            data.addUnconsumedPurchase(purchase.a());

            // 4. 确认或消耗
            for (String orderProduct : purchase.d()) {
                // A single non-consumable decides for the whole purchase: products [coins, vip]
                // with vip non-consumable acknowledge and return; [coins, gems], both consumable,
                // fall through to consumption.
                if (config.getProductType(orderProduct) != IAPProductType.Consumable) {
                    _acknowledgePurchase(purchase);
                    return;
                }
            }
            // Reached only when every product in the purchase is configured as Consumable.
            _consumeAsync(purchase);

        } else if (purchase.b() == 2) { // PENDING
            // PENDING 订单按购买失败通知
            IAPLogger.log("IAPWorker", "handlePurchase", "订单目前为 PENDING(未完成付款) 状态，暂不处理！：" + orderId);
            // Pending purchases are neither recorded nor added to parsingPurchases, so they are
            // handled again on the next update or query.
            activity.runOnUiThread(() -> onPendingPurchase(purchase));
        } else {
            IAPLogger.log("IAPWorker", "handlePurchase", "订单状态不是 PURCHASED, 不需要处理！：" + orderId);
        }
    }

    private void _consumeAsync(final Purchase purchase) {
        // 消耗掉相应商品。
        final String purchaseToken = purchase.c();
        // A null token is treated as a programming error and thrown, leaving the purchase in
        // parsingPurchases.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        g_2 consumeParams = new g_2();
        consumeParams.a = purchaseToken;

        // The result arrives asynchronously in onConsumeFinished, which receives the same Purchase
        // instance so it can be removed from the list.
        billingClient.b((purchaseCallback, outToken) -> onConsumeFinished(purchase, purchaseCallback, outToken),
                consumeParams);
    }

    /**
     * Only a success code clears both the IAPData record and the in-progress entry; on failure
     * both stay, and the purchase is ignored by handlePurchase while it remains listed.
     */
    private void onConsumeFinished(final Purchase purchase, final PurchaseCallback purchaseCallback, String outToken) {
        if (purchaseCallback.responseCode == 0) {
            data.purchaseConsumed(purchase.a());
            parsingPurchases.remove(purchase);
            // 消费完成之后，该订单所有流程就已经完成
            IAPLogger.log("IAPWorker", "handlePurchase", "消耗品确认完成，订单所有流程已完成: " + purchase.a());
        } else {
            IAPLogger.log("IAPWorker", "handlePurchase", "确认失败，下次重新处理消耗品订单. " + purchaseCallback);
        }
    }

    private void _acknowledgePurchase(final Purchase purchase) {
        // Repeats the check handlePurchase already made, so this method is also safe to call on
        // its own with an acknowledged purchase.
        if (purchase.c.optBoolean("acknowledged", true)) { // 没有取到就按照已经“确认”处理
            IAPLogger.log("IAPWorker", "_acknowledgePurchase", "非消耗品订单已经确认，不需要再次确认: " + purchase.a());
            return;
        }
        // 确认非消耗商品。
        final String purchaseToken = purchase.c();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        d1.a_2 acknowledgePurchaseParams = new d1.a_2();
        acknowledgePurchaseParams.a = purchaseToken;
        // Completion goes to onAcknowledgeFinished, which treats the result the same way as a
        // finished consumption.
        billingClient.a(acknowledgePurchaseParams, purchaseCallback -> onAcknowledgeFinished(purchase, purchaseCallback));
    }

    private void onAcknowledgeFinished(final Purchase purchase, final PurchaseCallback purchaseCallback) {
        if (purchaseCallback.responseCode == 0) {
            // Reuses purchaseConsumed, so both acknowledged and consumed purchases leave the
            // IAPData record the same way.
            data.purchaseConsumed(purchase.a());
            parsingPurchases.remove(purchase);
            // 确认完成之后，该订单所有流程就已经完成
            IAPLogger.log("IAPWorker", "handlePurchase", "非消耗品确认完成，订单所有流程已完成: " + purchase.a());
        } else {
            IAPLogger.log("IAPWorker", "handlePurchase", "确认失败，下次重新处理非消耗品订单. " + purchaseCallback);
        }
    }

    /**
     * Subclasses return their version string; nothing in this class reads it.
     */
    public abstract String getVersion();

    /**
     * Called by onResume before the first sync finishes and by preCheckPurchasingProduct to retry
     * the sync.
     */
    public abstract void queryProducts();

    /**
     * Subclasses are expected to call preCheckPurchasingProduct first; this class never calls it.
     */
    public abstract void startPurchase(final String productId);

    private void onPendingPurchase(final Purchase purchase) {
        for (String productId : purchase.d()) {
            // Pending payments reach the delegate as failures with the Pending code, one per
            // product.
            delegate.onProductPurchaseFail(productId, IAPErrorCode.Pending.getErrorCode(), "付款未完成。");
        }
    }

    private void onPurchaseSuccessNotify(String orderProduct) {
        delegate.onProductPurchaseSuccess(orderProduct);
    }

    /**
     * 继续尝试连接GooglePlay
     */
    private void onNewConnectAttempt() {
        // The null callback means a reconnect only restores the connection and never re-queries
        // products.
        connectToGooglePlay(null);
    }

    public IAPProductInfo getProductInfo(String productId) {
        // The three gates are checked in order, and each one returns null, so a caller cannot tell
        // from the result alone which one failed.
        if (isNotReady()) {
            IAPLogger.log("IAP", "获取产品信息", "Error. Worker初始化未完成。");
            return null;
        }

        if (!isProductSyncFinished) {
            IAPLogger.log("IAP", "获取产品信息", "Error. 商品信息未同步完成。");
            return null;
        }

        // Checked after the sync flag, so products can still be null even after a sync is marked
        // finished.
        if (products == null) {
            IAPLogger.log("IAP", "获取产品信息", "Error. 商品信息未初始化。");
            return null;
        }

        return products.getProductInfo(productId);
    }

    public String getSupportVersion() {
        return supportVersion;
    }

    public boolean isNotReady() {
        return !isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void onDestroy() {
        // c() is called only when the client exists and t() reports true; the query methods use
        // the same t() check.
        if (billingClient != null && ((l2.c_2) billingClient).t()) {
            billingClient.c();
        }
    }

    public void onResume() {
        if (isNotReady()) {
            IAPLogger.log("IAP", "onResume", "Error. Worker初始化未完成。.");
            return;
        }

        // Skips exactly one resume; isPurchasing is cleared here, so the next resume queries
        // again.
        if (isPurchasing) {
            IAPLogger.log("IAP", "onResume", "内购引起的onResume，不做处理。");
            isPurchasing = false;
            return;
        }

        // Before the first sync finishes, every resume retries products and also runs both
        // purchase queries; afterwards only pending purchases are re-checked.
        if (!isProductSyncFinished) {
            queryProducts();
            queryPurchase();
            queryHistoryPurchase();
        } else {
            queryPurchase();
        }
    }

    public boolean preCheckPurchasingProduct(final String productId) {
        // Unsynced state fails the purchase with NotReady and starts another product query, so a
        // later attempt may succeed.
        if (!isProductSyncFinished) {
            IAPLogger.log("IAPWorker", "startPurchase", "未能与GooglePlay同步商品，正在重试，请稍后再试.");
            activity.runOnUiThread(() -> onNotReadyPurchase(productId, "未能与GooglePlay同步商品，正在重试，请稍后再试."));
            queryProducts();
            return false;
        }

        // Reached only after a sync, and then the id must be known to products or the purchase
        // fails with ProductNotExist.
        if (!products.hasProjectId(productId)) {
            String msg = "未找到ProductId: " + productId;
            IAPLogger.log("IAPWorker", "startPurchase", msg);
            activity.runOnUiThread(() -> onProductNotExist(productId, msg));
            return false;
        }

        return true;
    }

    private void onNotReadyPurchase(String productId, String reason) {
        delegate.onProductPurchaseFail(productId, IAPErrorCode.NotReady.getErrorCode(), reason);
    }

    private void onProductNotExist(String productId, String reason) {
        delegate.onProductPurchaseFail(productId, IAPErrorCode.ProductNotExist.getErrorCode(), reason);
    }

    public void queryPurchase() {
        // Returns without calling the delegate when t() reports false, so callers get no result at
        // all in that case.
        if (!((l2.c_2) billingClient).t()) {
            IAPLogger.log("IAPWorker", "queryPurchase", "Error. BillingClient没准备好.");
            return;
        }
        IAPLogger.log("IAPWorker", "queryPurchase", "开始查询订单.");
        d1.a_2 queryParams = new d1.a_2();
        // All three purchase queries request the in-app product type with identical parameters and
        // differ only in how their results are handled.
        queryParams.a = "inapp";
        billingClient.f(queryParams.b(),
                (purchaseCallback, purchases) -> onQueryPurchaseResult(purchaseCallback, purchases));
    }

    /**
     * Each returned purchase re-enters handlePurchase, so undelivered purchases are delivered here
     * and stuck ones are consumed or acknowledged again.
     */
    private void onQueryPurchaseResult(PurchaseCallback purchaseCallback, List<Purchase> purchases) {
        if (purchaseCallback.responseCode == 0) {
            IAPLogger.log("IAPWorker", "queryPurchase", "订单查询成功，个数: " + purchases.size());
            for (final Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            IAPLogger.log("IAPWorker", "queryPurchase", "订单查询失败: " + purchaseCallback);
        }
    }

    /**
     * 查询有效购买订单
     */
    public void queryHistoryPurchase() {
        if (!((l2.c_2) billingClient).t()) {
            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "Error. BillingClient没准备好.");
            return;
        }
        // The log text calls this the deprecated history query; it now reads the same current
        // purchases as queryPurchase.
        IAPLogger.log("IAPWorker", "queryHistoryPurchase", "开始查询有效订单（已废弃的历史查询功能）");
        d1.a_2 queryParams = new d1.a_2();
        queryParams.a = "inapp";
        billingClient.f(queryParams.b(),
                (purchaseCallback, purchases) -> onQueryHistoryResult(purchaseCallback, purchases));
    }

    /**
     * Collects consumable product ids from every returned purchase, whatever its state, and always
     * reports a list to the delegate: empty on failure or no purchases.
     */
    private void onQueryHistoryResult(PurchaseCallback purchaseCallback, List<Purchase> purchases) {
        ArrayList<String> unconsumedProducts = new ArrayList<>();
        if (purchaseCallback.responseCode == 0) {
            if (purchases == null || purchases.size() == 0) {
                IAPLogger.log("IAPWorker", "queryHistoryPurchase", "没有查询到有效订单");
                activity.runOnUiThread(() -> onQueryHistoryEmpty(unconsumedProducts));
            } else {
                IAPLogger.log("IAPWorker", "queryHistoryPurchase", "查询到有效订单个数： " + purchases.size());
                for (Purchase purchase : purchases) {
                    for (String productId : purchase.d()) {
                        // For purchases [{state 1, products coins and vip}], with coins
                        // consumable, the list becomes [coins] and vip is only logged.
                        if (config.getProductType(productId) == IAPProductType.Consumable) {
                            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "有效订单中包含商品: " + productId + ", 订单token: " + purchase.c() + ", 状态: " + purchase.b());
                            unconsumedProducts.add(productId);
                        } else {
                            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "有效订单中包含非消耗商品: " + productId);
                        }
                    }
                }
                // The list is captured by the posted lambda and handed to the delegate as is, with
                // repeats kept if several purchases share a product.
                activity.runOnUiThread(() -> onQueryHistorySuccess(unconsumedProducts));
            }
        } else {
            IAPLogger.log("IAPWorker", "queryHistoryPurchase", "有效订单查询失败: " + purchaseCallback);
            // Failure also reports an empty list, so the delegate cannot distinguish a failed
            // query from an empty one by the argument.
            activity.runOnUiThread(() -> onQueryHistoryFailed(unconsumedProducts));
        }
    }

    /**
     * These three handlers do the same thing; they differ only in which result branch posts them.
     */
    private void onQueryHistoryEmpty(ArrayList<String> unconsumedProducts) {
        delegate.syncPurchasedProducts(unconsumedProducts);
    }

    private void onQueryHistorySuccess(ArrayList<String> unconsumedProducts) {
        delegate.syncPurchasedProducts(unconsumedProducts);
    }

    private void onQueryHistoryFailed(ArrayList<String> unconsumedProducts) {
        delegate.syncPurchasedProducts(unconsumedProducts);
    }

    /**
     * 恢复已购买的非消耗商品
     */
    public void restorePurchases() {
        // Returns silently without calling onRestorePurchasesFinished when t() reports false.
        if (!((l2.c_2) billingClient).t()) {
            IAPLogger.log("IAPWorker", "restorePurchases", "Error. BillingClient没准备好.");
            return;
        }
        IAPLogger.log("IAPWorker", "restorePurchases", "开始恢复购买.");
        d1.a_2 queryParams = new d1.a_2();
        queryParams.a = "inapp";
        billingClient.f(queryParams.b(),
                (purchaseCallback, purchases) -> onRestorePurchasesResult(purchaseCallback, purchases));
    }

    /**
     * Mirrors onQueryHistoryResult with the filter reversed: only state 1 purchases count, and
     * only their non-consumable products are reported.
     */
    private void onRestorePurchasesResult(PurchaseCallback purchaseCallback, List<Purchase> purchases) {
        ArrayList<String> unconsumedProducts = new ArrayList<>();
        if (purchaseCallback.responseCode == 0) {
            if (purchases == null || purchases.size() == 0) {
                IAPLogger.log("IAPWorker", "restorePurchases", "没有查询到有效订单");
                activity.runOnUiThread(() -> onRestoreFinishedFirst(unconsumedProducts));
            } else {
                IAPLogger.log("IAPWorker", "restorePurchases", "查询到有效订单个数： " + purchases.size());
                for (Purchase purchase : purchases) {
                    // Purchases in any other state, for example 2, contribute nothing to the
                    // restore list.
                    if (purchase.b() == 1) { // PURCHASED
                        for (String productId : purchase.d()) {
                            // For the purchase {state 1, products coins and vip}, with vip
                            // non-consumable, the restored list is [vip].
                            if (config.getProductType(productId) == IAPProductType.Consumable) {
                                IAPLogger.log("IAPWorker", "restorePurchases", "有效订单中包含消耗商品: " + productId);
                            } else {
                                IAPLogger.log("IAPWorker", "restorePurchases", "有效订单中包含商品: " + productId + ", 订单token: " + purchase.c());
                                unconsumedProducts.add(productId);
                            }
                        }
                    }
                }
                // Posted to the UI thread, like the empty and failed branches, so the delegate
                // always receives the restore result there.
                activity.runOnUiThread(() -> onRestoreFinishedSecond(unconsumedProducts));
            }
        } else {
            IAPLogger.log("IAPWorker", "restorePurchases", "有效订单查询失败: " + purchaseCallback);
            // A failed query still finishes the restore, with an empty list.
            activity.runOnUiThread(() -> onRestoreFinishedThird(unconsumedProducts));
        }
    }

    /**
     * The three restore handlers all forward to onRestorePurchasesFinished; only the branch that
     * posts them differs.
     */
    private void onRestoreFinishedFirst(ArrayList<String> unconsumedProducts) {
        delegate.onRestorePurchasesFinished(unconsumedProducts);
    }
    private void onRestoreFinishedSecond(ArrayList<String> unconsumedProducts) {
        delegate.onRestorePurchasesFinished(unconsumedProducts);
    }
    private void onRestoreFinishedThird(ArrayList<String> unconsumedProducts) {
        delegate.onRestorePurchasesFinished(unconsumedProducts);
    }
}
