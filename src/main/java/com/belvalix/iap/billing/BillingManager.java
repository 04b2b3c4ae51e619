/*
 * Connects to the Play billing service through a billing client, caches product details, launches
 * purchase flows and passes purchase results to the IAPUtils native callbacks. The client is built
 * without connecting. executeServiceRequest either runs a request at once or starts a connection
 * and runs the request only if setup succeeds. Detail queries fill localProductDetailsMap or
 * localSkuDetailsMap, and only ids found in one of them can be purchased or turned into
 * transaction JSON. New purchases arrive in onPurchasesUpdated, wait in myPurchasesResultList for
 * server verification, and are consumed or acknowledged once onSignatureVerified names their
 * product id. The static methods take the manager as an argument and forward to private instance
 * methods.
 */
package com.belvalix.iap.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.chartboost.heliumsdk.impl.ai;
import com.chartboost.heliumsdk.impl.bi;
import com.chartboost.heliumsdk.impl.cs3;
import com.chartboost.heliumsdk.impl.e3;
import com.chartboost.heliumsdk.impl.es3;
import com.chartboost.heliumsdk.impl.f32;
import com.chartboost.heliumsdk.impl.fi;
import com.chartboost.heliumsdk.impl.fs3;
import com.chartboost.heliumsdk.impl.g32;
import com.chartboost.heliumsdk.impl.gi;
import com.chartboost.heliumsdk.impl.hi;
import com.chartboost.heliumsdk.impl.hk;
import com.chartboost.heliumsdk.impl.is3;
import com.chartboost.heliumsdk.impl.iw1;
import com.chartboost.heliumsdk.impl.jm3;
import com.chartboost.heliumsdk.impl.ll3;
import com.chartboost.heliumsdk.impl.ml3;
import com.chartboost.heliumsdk.impl.nl3;
import com.chartboost.heliumsdk.impl.p22;
import com.chartboost.heliumsdk.impl.pr3;
import com.chartboost.heliumsdk.impl.q22;
import com.chartboost.heliumsdk.impl.qs;
import com.chartboost.heliumsdk.impl.r22;
import com.chartboost.heliumsdk.impl.s0;
import com.chartboost.heliumsdk.impl.s3;
import com.chartboost.heliumsdk.impl.st2;
import com.chartboost.heliumsdk.impl.ts3;
import com.chartboost.heliumsdk.impl.u10;
import com.chartboost.heliumsdk.impl.vs3;
import com.chartboost.heliumsdk.impl.wh2;
import com.chartboost.heliumsdk.impl.xh2;
import com.chartboost.heliumsdk.impl.xm3;
import com.chartboost.heliumsdk.impl.xr3;
import com.chartboost.heliumsdk.impl.y20;
import com.chartboost.heliumsdk.impl.yw;
import com.chartboost.heliumsdk.impl.zl3;
import com.chartboost.heliumsdk.impl.zw;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.belvalix.iap.IAPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to it through BillingClient
 * and caches temporary states/data if needed
 */

public class BillingManager implements r22, CallbackProvider<BillingCallback> {

    private static final String TAG = "Billing";

    private static final String SKU_STICK_1001 = "billiards_pooking_release_stick_1001";
    private static final String SKU_STICK_1002 = "billiards_pooking_release_stick_1002";
    private static final String SKU_STICK_1003 = "billiards_pooking_release_stick_1003";

    private final Context context;
    /**
     * Not final: initiatePurchaseFlow replaces it with a new instance when it is not ready, so
     * never keep a reference to it across calls. Most methods cast it to a and read or write that
     * object's fields directly.
     */
    private ai myBillingClient;
    /**
     * Created lazily by the first consumable purchase. Tokens are added and never removed in this
     * class, so each purchase token is handed on for consumption at most once per manager
     * instance.
     */
    private Set<String> tokensToBeConsumed;
    /**
     * Purchases waiting for server verification. handlePurchase adds to it, every
     * queryPurchasesInner call clears it, and onSignatureVerified scans it, so only purchases
     * added since the last clear can be matched.
     */
    private final List<Purchase> myPurchasesResultList = new ArrayList<>();
    /**
     * Only the count matters here: adding a callback triggers a connection, and removing the last
     * one ends the client through onDestroy.
     */
    private final List<BillingCallback> billingCallbacks = new ArrayList<>();
    /**
     * Keyed by the product id as read from field c of each details object.
     * storeProductDetailsLocally replaces the whole content on every store.
     */
    private final Map<String, d> localProductDetailsMap = new HashMap<>();
    /**
     * Filled only on the SkuDetails fallback path, keyed by the productId field of each SKU JSON,
     * and replaced as a whole on every store.
     */
    private final Map<String, SkuDetails> localSkuDetailsMap = new HashMap<>();

    private void notifyBillingError(String errMsg) {
    }

    /**
     * 错误码对应的错误描述
     *
     * @param error_code 错误码
     * @return String 错误详情
     */
    public String logErrorMsg(int error_code) {
        String Errormessage = "";
        // A pure lookup with no side effects, unlike logErrorType, which also reconnects or
        // re-queries for some codes. Any code outside -2..8, for example 12, returns the default
        // device message.
        switch (error_code) {
            case -1:
                Errormessage = "Google Play service disconnected";
                break;
            case -2:
                Errormessage = "Billing feature is not supported on your device";
                break;
            case 0:
                Errormessage = "Setup successful!";
                break;
            case 1:
                Errormessage = "User has cancelled Purchase!";
                break;
            case 2:
                Errormessage = "No internet";
                break;
            case 3:
                Errormessage = "Billing unavailable. ";
                break;
            case 4:
                Errormessage = "Product is not available for purchase";
                break;
            case 5:
                Errormessage = "DEVELOPER ERROR.";
                break;
            case 6:
                Errormessage = "fatal error during API action";
                break;
            case 7:
                Errormessage = "Failure to purchase since item is already owned";
                break;
            case 8:
                Errormessage = "Failure to consume since item is not owned";
                break;
            default:
                Errormessage = "Billing unavailable. Please check your device";
        }
        return Errormessage;
    }

    /**
     * Create new BillingManager
     *
     * @param _context app context
     */
    public BillingManager(@NonNull Context _context) {

        // The field is assigned before the null check, so a null argument throws
        // IllegalArgumentException after the assignment but before the client constructor can
        // receive a null context.
        context = _context;
        st2.k("Creating Billing client.");

        if (context == null)
            throw new IllegalArgumentException("Please provide a valid Context.");

        // This manager is passed as the client's listener. The connection is opened later by
        // connectToPlayBillingService, firstConnectToPlayBillingService or any request routed
        // through executeServiceRequest.
        myBillingClient = new a(context, this, true);
        //注意这里没有自动连接

    }

    /**
     * Skips the cache check and connection handling done by initiatePurchaseFlow. If the id is in
     * neither detail map, initiatePurchaseFlowDetails throws IllegalArgumentException.
     */
    public static void launchPurchaseFlow(BillingManager m_, String url1, Activity activity1) {
        m_.initiatePurchaseFlowDetails(url1, activity1);
    }

    private static void logSetupSuccess() {
        st2.k("Setup successful. Querying inventory.");
    }

    /**
     * Performs the same step as a successful first connection: it logs and then restores in-app
     * history, and that restore still goes through executeServiceRequest.
     */
    public static void firstConnectInventory(BillingManager m_) {
        m_.onFirstConnectSetup();
    }

    private void onFirstConnectSetup() {
        logSetupSuccess();
        restoreAccountHistoryProduct();
    }

    /**
     * Logs the numeric code on success and the debug message on any other code. It does not change
     * any state.
     */
    private static void logAcknowledgeResponse(@NonNull c billingResult) {
        if (billingResult.a == 0)
            st2.k("onAcknowledgePurchaseResponse: " + billingResult.a);
        else
            st2.k("onAcknowledgePurchaseResponse: " + billingResult.b);

    }

    /**
     * Static hook that only logs the acknowledgement outcome. Nothing is retried or recorded.
     */
    public static void onAcknowledgeResponse(c billingResult) {
        logAcknowledgeResponse(billingResult);

    }

    /**
     * Calls the history query directly, without executeServiceRequest, so no connection attempt is
     * made first.
     */
    public static void restoreInAppHistory(BillingManager billingManager) {
        billingManager.restoreAccountHistoryInner();
    }

    private static void logConsumeResponse(Purchase purchase, @NonNull c billingResult, String token) {
        if (billingResult.a == 0)
            st2.k("onConsumeResponse, Purchase Token: " + token + " json :" + purchase.a);
        else
            st2.k("onConsumeResponse: " + billingResult.b);
    }

    /**
     * Static hook that only logs. It neither removes the token from tokensToBeConsumed nor retries
     * a failed consume.
     */
    public static void onConsumeResponse(Purchase purchase, c billingResult, String token) {
        logConsumeResponse(purchase, billingResult, token);
    }

    /**
     * Forwards to consumePurchaseInner, which checks the purchase token and the client's readiness
     * itself.
     */
    public static void consumePurchase(BillingManager billingManager, Purchase purchase, zw onConsumeListener) {
        billingManager.consumePurchaseInner(purchase, onConsumeListener);
    }

    /**
     * Runs the purchase query without connecting first. queryPurchasesAsync is the variant that
     * goes through executeServiceRequest.
     */
    public static void queryPurchasesType(BillingManager m_, String s) {
        m_.queryPurchasesInner(s);
    }

    /**
     * Routes through queryPurchasesAsync, so a disconnected client is connected before the query
     * runs.
     */
    public static void queryInAppHistory(BillingManager m_) {
        m_.queryInAppHistoryInner();
    }

    /**
     * Like queryInAppHistory but for subs. queryPurchasesInner skips that query when subscriptions
     * are unsupported.
     */
    public static void querySubsHistory(BillingManager m_) {
        m_.querySubsHistoryInner();
    }

    /**
     * No executeServiceRequest wrapper here. On a client that is not ready,
     * acknowledgeNonConsumablePurchasesInner only logs the outcome.
     */
    public static void acknowledgePurchase(BillingManager m_, Purchase p) {
        m_.acknowledgeNonConsumablePurchasesInner(p);
    }

    /**
     * Forwards to onSkuDetailsResult. That method adds the returned details to the given map,
     * copies the map into the cache when it is non-empty, and then runs executeWhenFinished.
     */
    public static void onProductDetailsResponse(BillingManager billingManager, String type,
            Map<String, d> skuDetailsLocalMap, Runnable executeWhenFinished, c billingResult,
            ArrayList<d> skuDetailsList) {
        billingManager.onSkuDetailsResult(type, skuDetailsLocalMap, executeWhenFinished, billingResult, skuDetailsList);
    }

    /**
     * Forwards straight to querySkuDetailsAsyncInner, bypassing the feature check and the
     * executeServiceRequest wrapper used in querySkuDetailsAsync.
     */
    public static void queryProductDetails(BillingManager billingManager, e productQueryRequest, String type,
            Map<String, d> skuDetailsLocalMap, Runnable executeWhenFinished) {
        billingManager.querySkuDetailsAsyncInner(productQueryRequest, type, skuDetailsLocalMap, executeWhenFinished);
    }

    /**
     * A billing service connect callback when connected to billing service, is extended to some other runnable
     * <p>
     *
     * @param executeOnSuccess extended runnable
     */
    private void executeServiceRequest(Runnable executeOnSuccess) {
        // When the client is ready, the request runs synchronously on the caller's thread.
        // Otherwise it is handed to startServiceConnection, whose listener runs it only for a
        // setup code of 0, so the request is dropped if setup fails.
        if (myBillingClient.c()) {
            st2.k("executeServiceRequest 1");
            executeOnSuccess.run();
        } else {
            st2.k("executeServiceRequest 2");
            // Each call starts its own connection attempt. If one is already in progress,
            // startServiceConnection calls the listener at once with f.d, and this request runs
            // only if that result's code is 0.
            startServiceConnection(executeOnSuccess);
        }
    }

    /**
     * Connect to Play Billing Service if the client is not ready yet
     */
    public void connectToPlayBillingService() {
        st2.k("connectToPlayBillingService");
        // Connects only when the client is not ready. Success itself just logs, but the setup
        // listener also calls IAPUtils.querySkuDetailsAndPurchases.
        if (!myBillingClient.c()) {
            startServiceConnection(BillingManager::logSetupSuccess);
        } else {
            st2.k("myBillingClient.isReady.");
        }
    }


    /**
     * 用于首次建立Billing连接时调用
     */
    public void firstConnectToPlayBillingService() {
        st2.k("connectToPlayBillingService");
        // Same as connectToPlayBillingService, including the log text, except that a successful
        // setup also restores in-app purchase history.
        if (!myBillingClient.c()) {
            startServiceConnection(this::onFirstConnectSetup);
        } else {
            st2.k("myBillingClient.isReady.");
        }
    }

    /**
     * Start Billing Client Connection & Connect to Play Billing Service
     */
    private void startServiceConnection(Runnable executeOnSuccess) {
        // One listener is created per attempt. On code 0 it runs the pending request first and
        // then asks IAPUtils for details and purchases. Every outcome, success included, also
        // passes through logErrorType.
        bi stateListener = new bi() {
            @Override
            public void onBillingSetupFinished(@NonNull c billingResult) {
                st2.k("Setup finished");

                if (billingResult.a == 0) {
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                    // Runs on every successful setup, including reconnects after a disconnect and
                    // setups started by ordinary requests.
                    IAPUtils.querySkuDetailsAndPurchases();
                }
                // For code -1, logErrorType calls connectToPlayBillingService, so a disconnected
                // result immediately starts another attempt.
                logErrorType(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // 2秒后重新连接
                st2.k("Billing connection BROKEN!!!!!");
                // Every disconnect creates a new Timer. Its task runs on the Timer's own
                // background thread after 2000 ms and reconnects with a null request, so no
                // pending request is replayed.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        startServiceConnection(null);
                    }
                }, 2000);

            }
        };

        // Reimplements the client's connect step against its fields. The client is first checked
        // for readiness, then for the values 1 and 3 of client.a. Each of those branches calls the
        // listener at once with a fixed result and does not bind.
        a client = (a) myBillingClient;
        if (client.c()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            // A client that is already ready still gets its listener called synchronously here, so
            // setup handling runs even though nothing is bound.
            stateListener.onBillingSetupFinished(f.k);
        } else if (client.a == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            stateListener.onBillingSetupFinished(f.d);
        } else if (client.a == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            stateListener.onBillingSetupFinished(f.l);
        } else {
            // client.a is set to 1 before binding, so a concurrent call takes the second branch.
            // It returns to 0 below when no service can be bound.
            client.a = 1;
            xr3 broadcastManager = client.d;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            pr3 receiver = broadcastManager.b;
            // receiver.b keeps the same receiver from being registered twice and is set only after
            // registration. From SDK 33 on, registration goes through e3.j instead of the plain
            // registerReceiver call.
            if (!receiver.b) {
                Context receiverContext = broadcastManager.a;
                xr3 receiverOwner = receiver.c;
                if (Build.VERSION.SDK_INT >= 33) {
                    e3.j(receiverContext, receiverOwner.b, filter);
                } else {
                    receiverContext.registerReceiver(receiverOwner.b, filter);
                }
                receiver.b = true;
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            // client.g is built with stateListener and is the connection object passed to
            // bindService below.
            client.g = new jm3(client, stateListener);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Resolves the bind intent against the installed services and uses only the first
            // match. That match is accepted only if it belongs to com.android.vending and has a
            // class name.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(serviceIntent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. After a successful bind the method
                        // returns without calling the listener.
                        if (client.e.bindService(bindIntent, client.g, 1)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Every failure path ends here: no matching service, null service info, a wrong
            // package, or a refused bind. The state goes back to 0 so a later call can retry, and
            // the listener receives f.c_3 synchronously.
            client.a = 0;
            zzb.zzi("BillingClient", "Billing service unavailable on device.");
            stateListener.onBillingSetupFinished(f.c_3);
        }
    }

    public long getSubscriptionPeriod(d productDetails) {

        // Returns 0 for a non-subs product, for a null or empty offer list, and when field b of
        // the chosen pricing phase is nonzero. Only the first offer's first phase is ever
        // examined.
        long defTime = 0;
        boolean isSubscription = "subs".equals(productDetails.d);

        if (isSubscription) {
            List<d.d_2> offerDetails = productDetails.h;
            if (offerDetails != null && !offerDetails.isEmpty()) {
                // 目前只有一条，取首个定价阶段
                d.b pricingPhase = (d.b) offerDetails.get(0).d.a.get(0);
                if (pricingPhase.b == 0L) {
                    String billingPeriod = pricingPhase.c;
                    if (billingPeriod == null) {
                        // A null period text throws NullPointerException instead of returning 0.
                        throw new NullPointerException("text must not be null");
                    }
                    // 解析ISO-8601周期字符串，如 P3D / P1W
                    Matcher matcher = iw1.e.matcher(billingPeriod);
                    // Text that iw1.e rejects, or a match with none of the four component groups,
                    // falls through to the y20 throw below. Malformed periods therefore throw
                    // rather than yield 0.
                    if (matcher.matches()) {
                        int sign = 1;
                        // An optional leading minus in group 1 applies the same sign to every
                        // component.
                        if ("-".equals(matcher.group(1))) {
                            sign = -1;
                        }
                        String yearsText = matcher.group(2);
                        String monthsText = matcher.group(3);
                        String weeksText = matcher.group(4);
                        String daysText = matcher.group(5);
                        if (yearsText != null || monthsText != null || weeksText != null || daysText != null) {
                            iw1 per;
                            try {
                                int years = iw1.a(sign, yearsText, billingPeriod);
                                int months = iw1.a(sign, monthsText, billingPeriod);
                                int weeks = iw1.a(sign, weeksText, billingPeriod);
                                int days = iw1.a(sign, daysText, billingPeriod);
                                // Weeks are combined with 7 through qs.N before being added to the
                                // days count.
                                int weekDays = qs.N(weeks, 7);
                                int totalDays = days + weekDays;
                                // Signed-overflow test: days and weekDays have the same sign but
                                // the sum's sign differs. For example, days 2147483647 plus
                                // weekDays 7 wraps negative, so this throws ArithmeticException.
                                if ((days ^ totalDays) < 0 && (days ^ weekDays) >= 0) {
                                    throw new ArithmeticException("Addition overflows an int: " + days + " + " + weekDays);
                                }
                                // When all three values are zero, the shared instance iw1.d is
                                // used instead of a new object.
                                per = (years | months | totalDays) == 0 ? iw1.d : new iw1(years, months, totalDays);
                            } catch (NumberFormatException ex) {
                                // A failed number parse is rethrown as y20 carrying the period
                                // text, with the parse exception kept as the cause.
                                throw (y20) new y20(billingPeriod).initCause(ex);
                            }
                            // Multiplies per.c by 86,400,000 in long arithmetic, so a per.c of 3
                            // gives 259,200,000. getTransInfo adds this to purchaseTime to form
                            // expiresDate.
                            return per.c * 24L * 60L * 60L * 1000L;
                        }
                    }
                    throw new y20(billingPeriod);
                }
            }
        }
        return defTime;

    }

    /**
     * The request is built from BillingConstants' inapp list. skuList is used only if
     * querySkuDetailsAsync takes its SkuDetails fallback path.
     */
    private void querySkuDetailsInApp(Map<String, d> skuDetailsLocalMap, List<String> skuList) {
        final List<String> inAppList = BillingConstants.getSkuList("inapp");
        e.a productParams = new e.a();
        productParams.a(productIdListToProduct(inAppList, "inapp"));
        querySkuDetailsAsync(skuDetailsLocalMap, skuList, new e(productParams), "inapp", null);
    }

    /**
     * The subs query runs first, and the inapp query is chained as its completion runnable. Both
     * share one map, so the second store writes the union of the two result sets.
     */
    private void querySkuDetails() {
        Map<String, d> skuDetailsLocalMap = new HashMap<>();
        final List<String> subsList = BillingConstants.getSkuList("subs");
        e.a productParams = new e.a();
        productParams.a(productIdListToProduct(subsList, "subs"));
        querySkuDetailsAsync(skuDetailsLocalMap, subsList, new e(productParams), "subs",
                () -> querySkuDetailsInApp(skuDetailsLocalMap, subsList));
    }

    public static void querySkuDetailsInApp(BillingManager billingManager, Map<String, d> skuDetailsLocalMap, List<String> skuList) {
        billingManager.querySkuDetailsInApp(skuDetailsLocalMap, skuList);
    }

    /**
     * Wrapped in executeServiceRequest, so the detail queries start only once the client is
     * connected.
     */
    public void querySkuDetailsAndPurchases(List<String> inAppList, List<String> subsList) {
        executeServiceRequest(() -> querySkuDetailsAndPurchasesInner(inAppList, subsList));
    }

    /**
     * Runs without the readiness check. querySkuDetailsAsync still wraps the ProductDetails
     * request in executeServiceRequest.
     */
    public static void runSkuDetailsAndPurchasesQuery(BillingManager billingManager, List<String> inAppList, List<String> subsList) {

        billingManager.querySkuDetailsAndPurchasesInner(inAppList, subsList);
    }

    private void querySkuDetailsAndPurchasesInner(List<String> inAppList, List<String> subsList) {
        st2.k("querySkuDetailsAndPurchases.");
        querySkuDetailsInner(inAppList, subsList);
    }

    /**
     * 处理商品详情查询结果，并存入本地
     */
    private void onSkuDetailsResult(String type, Map<String, d> skuDetailsLocalMap, Runnable executeWhenFinished, @NonNull c billingResult, List<d> skuDetailsList) {

        // A failed query adds nothing. Entries already in a map shared with an earlier query are
        // still stored below.
        if (billingResult.a != 0) {
            st2.k("Unsuccessful query for type: " + type
                    + ". Error code: " + billingResult.a);
        } else if (skuDetailsList.size() > 0) {
            st2.k("sku detail list:  " + skuDetailsList);
            for (d skuDetail : skuDetailsList) {
                // Field c is the same value initiatePurchaseFlowDetails later reads as the product
                // id.
                skuDetailsLocalMap.put(skuDetail.c, skuDetail);
            }
        }

        //可存入hashMap
        if (skuDetailsLocalMap.size() == 0) {
            // storeProductDetailsLocally clears the cache first. An empty map therefore leaves the
            // previous cache as it was, while a non-empty map replaces it completely.
            st2.k("sku error: no sku " + billingResult.b);
        } else {
            st2.k("storing sku list locally");
            storeProductDetailsLocally(skuDetailsLocalMap);
        }
        if (executeWhenFinished != null) {
            // Runs after failures too, so follow-ups such as the purchase queries chained by
            // querySkuDetailsInner always proceed.
            executeWhenFinished.run();
        }
    }

    /**
     * Query product details from the billing service; the result is handled by {@link #onSkuDetailsResult}.
     */
    private void querySkuDetailsAsyncInner(
            @NonNull final e productQueryRequest,
            String type,
            final Map<String, d> skuDetailsLocalMap,
            Runnable executeWhenFinished) {

        // Every branch answers through the same listener with an empty list rather than null. A
        // client that is not ready gives f.l, client.s false gives f.u, and a null return from
        // client.j, which is given a 30000 ms limit, gives client.h().
        fi listener = new fi(this, type, skuDetailsLocalMap, executeWhenFinished);
        a client = (a) myBillingClient;
        if (!client.c()) {
            listener.a(f.l, new ArrayList<>());
        } else if (!client.s) {
            zzb.zzj("BillingClient", "Querying product details is not supported.");
            listener.a(f.u, new ArrayList<>());
        } else if (client.j(new es3(client, productQueryRequest, listener), 30000L, new fs3(listener, 0),
                client.f()) == null) {
            listener.a(client.h(), new ArrayList<>());
        }
    }

    private void querySkuDetailsAsync(Map<String, d> skuDetailsLocalMap, List<String> skuList,
            e productQueryRequest, String type, Runnable executeWhenFinished) {
        // A nonzero code from the client's feature check selects the SkuDetails path, and the
        // ProductDetails request is then never sent.
        if (myBillingClient.b("fff").a != 0) {
            // 不支持ProductDetails时回退到SkuDetails查询
            st2.k("queryProductDetailsAsync() is not supported");
            ArrayList<String> skuIdList = new ArrayList<>(skuList);
            wh2 skuParams = new wh2();
            skuParams.a = "inapp";
            skuParams.b = skuIdList;
            xh2 skuListener = new xh2() {
                @Override
                public void onSkuDetailsResponse(c billingResult, List<SkuDetails> skuDetailsList) {
                    st2.k(billingResult.b);
                    if (billingResult.a == 0) {
                        st2.k("sku detail is ok!!!!!!!!!!! size: " + skuDetailsList.size());
                        // The list is read only on code 0, because the local error paths below
                        // pass null. Results are keyed by each SKU's productId, and
                        // storeSkuDetailsLocally replaces the whole SKU cache with this call's
                        // results.
                        Map<String, SkuDetails> thisList = new HashMap<>();
                        for (SkuDetails skuDetails : skuDetailsList) {
                            st2.k("sku got:" + skuDetails.b.optString("productId"));
                            thisList.put(skuDetails.b.optString("productId"), skuDetails);
                        }
                        storeSkuDetailsLocally(thisList);
                    } else {
                        st2.k("sku detail is NOT ok!!!!!!!!!!!");
                    }
                    // Runs on both success and failure, matching the ProductDetails path.
                    if (executeWhenFinished != null) {
                        executeWhenFinished.run();
                    }
                }
            };
            a client = (a) myBillingClient;
            // This path checks readiness directly and does not reconnect. A client that is not
            // ready yields f.l, and the chained runnable still runs.
            if (!client.c()) {
                skuListener.onSkuDetailsResponse(f.l, null);
            } else {
                String skuType = skuParams.a;
                List<String> skuIds = skuParams.b;
                if (TextUtils.isEmpty(skuType)) {
                    zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    skuListener.onSkuDetailsResponse(f.f, null);
                } else if (skuIds != null) {
                    ArrayList<xm3> skuItems = new ArrayList<>();
                    for (String skuId : skuIds) {
                        // An empty id throws IllegalArgumentException while the list is being
                        // built, before any request is sent.
                        if (TextUtils.isEmpty(skuId)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuItems.add(new xm3(skuId));
                    }
                    // The request is given a 30000 ms limit. If client.j returns null, the
                    // listener receives client.h() right away.
                    if (client.j(new cs3(client, skuType, skuItems, skuListener), 30000L, new ts3(skuListener),
                            client.f()) == null) {
                        skuListener.onSkuDetailsResponse(client.h(), null);
                    }
                } else {
                    zzb.zzj("BillingClient",
                            "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.");
                    skuListener.onSkuDetailsResponse(f.e, null);
                }
            }
            // Returning here keeps the ProductDetails query below from also running.
            return;
        }
        // Wrapped in executeServiceRequest, so a disconnected client is connected first. The
        // SkuDetails branch above has no such wrapper.
        executeServiceRequest(() -> querySkuDetailsAsyncInner(productQueryRequest, type, skuDetailsLocalMap, executeWhenFinished));
    }

    private void querySkuDetailsInner(List<String> inAppList, List<String> subsList) {
        // Both queries write into this one map, so whichever finishes second stores the union.
        // Each completion starts the matching purchase query, so purchases are examined only after
        // details are cached and getTransInfo can find them. An empty list skips both its query
        // and its follow-up.
        Map<String, d> skuDetailsLocalMap = new HashMap<>();
        if (!inAppList.isEmpty()) {
            st2.k("querySkuDetailsInner: " + inAppList);
            e.a productParams = new e.a();
            productParams.a(productIdListToProduct(inAppList, "inapp"));
            querySkuDetailsAsync(skuDetailsLocalMap, inAppList, new e(productParams), "inapp",
                    () -> queryInAppHistoryInner());
        }
        if (!subsList.isEmpty()) {
            e.a productParams = new e.a();
            productParams.a(productIdListToProduct(subsList, "subs"));
            querySkuDetailsAsync(skuDetailsLocalMap, inAppList, new e(productParams), "subs",
                    () -> querySubsHistoryInner());
        }
    }

    /**
     * Routed through queryPurchasesAsync, so the query waits for a connection if needed.
     */
    private void queryInAppHistoryInner() {
        st2.k("查询历史InApp订单");
        queryPurchasesAsync("inapp");
    }

    private void querySubsHistoryInner() {
        st2.k("查询历史Subs订单");
        queryPurchasesAsync("subs");
    }

    private void queryPurchasesInner(String type) {
        // The pending list is cleared before the query is issued, even if the query later fails.
        // Afterwards onSignatureVerified sees only purchases re-added from these results or from
        // later updates.
        myPurchasesResultList.clear();
        ArrayList<Purchase> localPurchaseList = new ArrayList<>();
        if (type.equals("inapp")) {
            g32.a queryParams = new g32.a();
            queryParams.a = "inapp";
            // Any type other than inapp is treated as subs. The callbacks ignore the result code
            // and pass every returned purchase to handlePurchasesHistory.
            myBillingClient.e(
                    queryParams.a(),
                    new q22() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull c billingResult, @NonNull List<Purchase> list) {
                            st2.k("Local Query Purchase List Size: " + list.size());

                            for (Purchase purchase : list) {
                                handlePurchasesHistory(purchase);
                            }

                        }
                    });
        } else {
            // When subscriptions are unsupported, no query is made and nothing is re-added after
            // the clear above.
            if (areSubscriptionsSupported()) {
                g32.a queryParams = new g32.a();
                queryParams.a = "subs";
                myBillingClient.e(
                        queryParams.a(),
                        new q22() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull c billingResult, @NonNull List<Purchase> list) {
                                st2.k("Local Query Purchase List Size: " + list.size());

                                for (Purchase purchase : list) {
                                    handlePurchasesHistory(purchase);
                                }

                            }
                        });
            }
        }
    }

    @NonNull
    private ArrayList<e.b> productIdListToProduct(@NonNull List<String> tmpList, String type) {
        // Validates each id while building. The first_party check throws for that type, and a null
        // id throws IllegalArgumentException. An empty input returns an empty list without any
        // check running.
        ArrayList<e.b> products = new ArrayList<>();
        for (String productId : tmpList) {
            e.b.a productBuilder = new e.b.a();
            productBuilder.a = productId;
            productBuilder.b = type;
            if ("first_party".equals(type)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new e.b(productBuilder));
        }
        return products;
    }

    /**
     * 检查本地存储的商品列表，若库存有商品，本次可以发起支付流程
     */
    public void initiatePurchaseFlow(@NonNull Activity activity, @NonNull String urlId) {
        st2.k("开始处理订单...：" + urlId);
        // Three outcomes. If the client is not ready, it is ended, rebuilt and connected, then a
        // 3000 ms wait follows. If it is ready but the id is uncached, a details query is
        // requested and the same wait follows. Only a ready client with cached details launches at
        // once and returns before the timer.
        if (!myBillingClient.c()) {
            st2.k("Billing SDK还没有准备好！重新链接至Google Play，延时3秒...");
            myBillingClient.a();
            if (context == null)
                throw new IllegalArgumentException("Please provide a valid Context.");
            myBillingClient = new a(context, this, true);
            connectToPlayBillingService();
        } else {
            st2.k("Billing SDK连接成功！获取Product Details...: " + urlId);
            if (!(localProductDetailsMap.containsKey(urlId) ||
                    localSkuDetailsMap.containsKey(urlId))) {
                st2.k("details不存在, 不能发起购买");
                // The requested details must reach a cache within the 3000 ms window below, or
                // this purchase fails.
                IAPUtils.querySkuDetailsAndPurchases(urlId);
            } else {
                st2.k("获取成功！正在处理Product " + urlId + "...");
                initiatePurchaseFlowInner(activity, urlId);
                return;
            }
        }

        // The task runs on the Timer's background thread. It dismisses the dialog and rechecks
        // readiness and both caches. It then either launches or reports code 3 to native with an
        // empty id, and cancel() stops this task after one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                st2.k("延时3秒 时间到了");
                IAPUtils.cancelProgressDialog();
                if (myBillingClient.c() &&
                        (localProductDetailsMap.containsKey(urlId) ||
                                localSkuDetailsMap.containsKey(urlId))) {
                    st2.k("延时3秒 获取到Details，正在处理Product " + urlId + "...");
                    initiatePurchaseFlowInner(activity, urlId);
                } else {
                    st2.k("延时3秒 还是没有Product Details，本次购买失败");
                    IAPUtils.runNativeOnFailed("", 3);
                }
                cancel();
            }
        }, 3000); //给出3秒查询商品详情
        // The progress dialog is shown after the timer is scheduled and is dismissed by the timer
        // task when it fires.
        IAPUtils.buildProgressDialog();

    }

    /**
     * Launch deliberate Billing Flow for each purchase
     *
     * @param activity calling activity
     * @param id       product id
     */
    public void initiatePurchaseFlowInner(@NonNull Activity activity, @NonNull String id) {
        //查找本地库存
        if (!(localProductDetailsMap.containsKey(id) ||
                localSkuDetailsMap.containsKey(id))) {
            // Returns silently for an uncached id, so the caller gets no failure callback from
            // this method.
            return;
        } else {
            st2.k(" 开始购买流程...");
            // Goes through executeServiceRequest, so after a dropped connection the launch waits
            // for a reconnect and happens only if setup succeeds.
            executeServiceRequest(() -> initiatePurchaseFlowDetails(id, activity));
        }
    }

    /**
     * Launch a new Purchase Flow
     */
    private void initiatePurchaseFlowDetails(String url_name, Activity w_activity) {
        st2.k("Launching in-app purchase flow.");
        ArrayList<b.a> PParams = null;
        ArrayList<SkuDetails> MParams = null;

        // ProductDetails take precedence. When an id is in both caches only PParams is built, so
        // the both-set check below cannot be triggered by this method's own input.
        if (localProductDetailsMap.containsKey(url_name)) {
            d ItDetails = localProductDetailsMap.get(url_name);
            String offerToken = "";
            List<d.d_2> offerDetails = ItDetails.h;

            if (offerDetails != null && !offerDetails.isEmpty()) {
                // The first offer's field c becomes the offer token. Any other offers are only
                // logged.
                offerToken = offerDetails.get(0).c;
                for (int i = 0; i < offerDetails.size(); i++) {
                    st2.k("The offerDetails idx: " + i + " : " + offerDetails.get(i).a + " " + offerDetails.get(i).b);
                }
            }
            // With no offer token from the list, the token comes from ItDetails.a().b when a() is
            // non-null. Otherwise the offer token check receives null.
            if (offerToken.isEmpty()) {
                b.a.a_2 productDetailsParamsBuilder = new b.a.a_2();
                productDetailsParamsBuilder.a = ItDetails;
                if (ItDetails.a() != null) {
                    productDetailsParamsBuilder.b = ItDetails.a().b;
                }
                zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                PParams = new ArrayList<>(Collections.singletonList(new b.a(productDetailsParamsBuilder)));
            } else {
                b.a.a_2 productDetailsParamsBuilder = new b.a.a_2();
                productDetailsParamsBuilder.a = ItDetails;
                if (ItDetails.a() != null) {
                    productDetailsParamsBuilder.b = ItDetails.a().b;
                }
                // The token from the offer list overwrites any value taken from a() just above.
                productDetailsParamsBuilder.b = offerToken;
                zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                PParams = new ArrayList<>(Collections.singletonList(new b.a(productDetailsParamsBuilder)));
            }
        } else if (localSkuDetailsMap.containsKey(url_name)) {
            MParams = new ArrayList<>();
            MParams.add(localSkuDetailsMap.get(url_name));
        }

        boolean containsSkuDetails = MParams != null && !MParams.isEmpty();
        boolean containsProductDetails = PParams != null && !PParams.isEmpty();
        // Reached when url_name is in neither cache, for example when the static
        // launchPurchaseFlow is called before details arrive.
        if (!containsSkuDetails && !containsProductDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (containsSkuDetails && containsProductDetails) {
            throw new IllegalArgumentException(
                    "Set SkuDetails or ProductDetailsParams, not both.");
        }
        if (containsSkuDetails) {
            // With the single SKU this method builds, the type and package checks are skipped.
            // They apply only when MParams has more than one entry.
            if (MParams.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            } else if (MParams.size() > 1) {
                final String skuType = MParams.get(0).a();
                for (int i = 0; i < MParams.size(); i++) {
                    final SkuDetails skuDetails = MParams.get(i);
                    if (!skuType.equals("play_pass_subs") && !skuDetails.a().equals("play_pass_subs")
                            && !skuType.equals(skuDetails.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                final String packageName = MParams.get(0).b.optString("packageName");
                for (int i = 0; i < MParams.size(); i++) {
                    final SkuDetails skuDetails = MParams.get(i);
                    if (!skuType.equals("play_pass_subs") && !skuDetails.a().equals("play_pass_subs")
                            && !packageName.equals(skuDetails.b.optString("packageName"))) {
                        throw new IllegalArgumentException(
                                "All SKUs must have the same package name.");
                    }
                }
            }
        } else {
            // PParams holds one element here, so the loops only null-check it. play_pass_subs is
            // exempt from the type and package matching.
            final b.a firstParams = PParams.get(0);
            for (int i = 0; i < PParams.size(); i++) {
                final b.a productDetailsParams = PParams.get(i);
                if (productDetailsParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    d productDetails = productDetailsParams.a;
                    if (!productDetails.d.equals(firstParams.a.d)
                            && !productDetails.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            final String packageName = firstParams.a.b.optString("packageName");
            for (b.a productDetailsParams : PParams) {
                if (!firstParams.a.d.equals("play_pass_subs") && !productDetailsParams.a.d.equals("play_pass_subs")
                        && !packageName.equals(productDetailsParams.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException(
                            "All products must have the same package name.");
                }
            }
        }
        // Becomes true when the first detail's JSON has a non-empty packageName. That counts as an
        // extra parameter below, so a client with client.k false then refuses the launch with f.h.
        b bfParams = new b();
        bfParams.a =
                containsSkuDetails && !MParams
                        .get(0)
                        .b.optString("packageName")
                        .isEmpty() ||
                        containsProductDetails
                                && !PParams
                                .get(0)
                                .a
                                .b
                                .optString("packageName")
                                .isEmpty();
        bfParams.b = null;
        bfParams.c = null;

        // Every argument is the null literal and TextUtils.isEmpty(null) is true, so both flags
        // are false and this exception cannot be thrown.
        boolean setPurchaseInfo = (!TextUtils.isEmpty(null)
                || !TextUtils.isEmpty(null));
        boolean setOriginalTransactionId =
                !TextUtils.isEmpty(null);

        if (setPurchaseInfo && setOriginalTransactionId) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // No replaced purchase is set: the token and transaction id are null and the mode is 0, so
        // the matching bundle keys are never added.
        b.b_2 builder_dop = new b.b_2();
        builder_dop.a = null;
        builder_dop.c = 0;
        builder_dop.b = null;
        bfParams.d = builder_dop;

        // Exactly one of f and e receives the single detail built above, and the other stays
        // empty.
        bfParams.f =
                MParams != null ? new ArrayList<>(MParams) : new ArrayList<>();
        bfParams.g = false;
        bfParams.e = PParams != null ? zzu.zzj(PParams) : zzu.zzk();

        a client = (a) myBillingClient;
        // Each refusal from here on calls hk.X with its own first number, passes the result to
        // client.g and returns without starting any activity.
        if (!client.c()) {
            c result = f.l;
            hk.X(2, 2, result);
            client.g(result);
            return;
        }
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(bfParams.f);
        List<b.a> productParamsList = bfParams.e;
        // firstProduct is read only when firstSku is null, so on the ProductDetails path the id
        // and type come from fields c and d of the details.
        SkuDetails firstSku = (SkuDetails) zzz.zza(skuDetailsList, null);
        b.a firstProduct = (b.a) zzz.zza(productParamsList, null);
        String productId;
        String productType;
        if (firstSku != null) {
            productId = firstSku.b.optString("productId");
            productType = firstSku.a();
        } else {
            d productDetails = firstProduct.a;
            productId = productDetails.c;
            productType = productDetails.d;
        }
        // Subscription launches require client.h. Otherwise the launch is refused with f.n.
        if (productType.equals("subs") && !client.h) {
            zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
            c result = f.n;
            hk.X(9, 2, result);
            client.g(result);
            return;
        }
        b.b_2 subscriptionParams = bfParams.d;
        // Any non-default extra makes the launch depend on client.k. With the values set above,
        // only bfParams.a can be true.
        boolean hasExtraParams = bfParams.b != null || bfParams.c != null || subscriptionParams.b != null
                || subscriptionParams.c != 0 || bfParams.a || bfParams.g;
        if (hasExtraParams && !client.k) {
            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
            c result = f.h;
            hk.X(18, 2, result);
            client.g(result);
            return;
        }
        // With the single SKU built above, this check cannot fail.
        if (skuDetailsList.size() > 1 && !client.r) {
            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
            c result = f.s;
            hk.X(19, 2, result);
            client.g(result);
            return;
        }
        // A ProductDetails launch requires client.s, the same flag querySkuDetailsAsyncInner
        // checks before querying.
        if (!productParamsList.isEmpty() && !client.s) {
            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            c result = f.u;
            hk.X(20, 2, result);
            client.g(result);
            return;
        }

        // The client's handler is given to client.j for both launch variants.
        Handler uiHandler = client.c;
        Future future;
        // With client.k the request carries a bundle of launch extras. Without it, nl3 is sent
        // with only the product id and type.
        if (client.k) {
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", client.b);
            int prorationMode = bfParams.d.c;
            if (prorationMode != 0) {
                bundle.putInt("prorationMode", prorationMode);
            }
            if (!TextUtils.isEmpty(bfParams.b)) {
                bundle.putString("accountId", bfParams.b);
            }
            if (!TextUtils.isEmpty(bfParams.c)) {
                bundle.putString("obfuscatedProfileId", bfParams.c);
            }
            if (bfParams.g) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
            }
            // These checks are on the null literal, which TextUtils.isEmpty treats as empty, so
            // these keys are never written.
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{null})));
            }
            if (!TextUtils.isEmpty(bfParams.d.a)) {
                bundle.putString("oldSkuPurchaseToken", bfParams.d.a);
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null);
            }
            if (!TextUtils.isEmpty(bfParams.d.b)) {
                bundle.putString("originalExternalTransactionId", bfParams.d.b);
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null);
            }
            // Each pending-purchase flag needs both of its client fields to be set.
            if (client.m && client.v) {
                bundle.putBoolean("enablePendingPurchases", true);
            }
            if (client.u && client.w) {
                bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
            }
            if (client.x) {
                bundle.putBoolean("enableAlternativeBilling", true);
            }
            // SKU path: parallel per-SKU lists are built, and a list is added only if at least one
            // entry is non-empty or nonzero. So one SKU with an offer id adds SKU_OFFER_ID_LIST,
            // with empty strings for the others.
            if (!skuDetailsList.isEmpty()) {
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerIdTokens = new ArrayList<>();
                ArrayList<String> offerIds = new ArrayList<>();
                ArrayList<Integer> offerTypes = new ArrayList<>();
                ArrayList<String> serializedDocIds = new ArrayList<>();
                boolean hasOfferIdToken = false;
                boolean hasOfferId = false;
                boolean hasOfferType = false;
                boolean hasSerializedDocId = false;
                for (SkuDetails skuDetails : skuDetailsList) {
                    JSONObject skuJson = skuDetails.b;
                    if (!skuJson.optString("skuDetailsToken").isEmpty()) {
                        skuDetailsTokens.add(skuJson.optString("skuDetailsToken"));
                    }
                    String offerIdToken = skuJson.optString("offerIdToken");
                    // Falls back to the snake_case key when the camelCase key is empty.
                    if (offerIdToken.isEmpty()) {
                        offerIdToken = skuJson.optString("offer_id_token");
                    }
                    String offerId = skuJson.optString("offer_id");
                    int offerType = skuJson.optInt("offer_type");
                    String serializedDocId = skuJson.optString("serializedDocid");
                    offerIdTokens.add(offerIdToken);
                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                    offerIds.add(offerId);
                    hasOfferId |= !TextUtils.isEmpty(offerId);
                    offerTypes.add(offerType);
                    hasOfferType |= offerType != 0;
                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                    serializedDocIds.add(serializedDocId);
                }
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if (hasOfferIdToken) {
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                if (hasOfferId) {
                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                }
                if (hasOfferType) {
                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                }
                if (hasSerializedDocId) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                }
                // The first SKU is the main item. The rest become additionalSkus, with their types
                // listed in the same order.
                if (skuDetailsList.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                    for (int i = 1; i < skuDetailsList.size(); i++) {
                        additionalSkus.add(skuDetailsList.get(i).b.optString("productId"));
                        additionalSkuTypes.add(skuDetailsList.get(i).a());
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
            } else {
                // ProductDetails path: SKU_OFFER_ID_TOKEN_LIST is always written here even if a
                // token is null, so the check after this branch then requires client.p.
                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> serializedDocIds = new ArrayList<>();
                for (int i = 0; i < productParamsList.size(); i++) {
                    b.a productDetailsParams = productParamsList.get(i);
                    d productDetails = productDetailsParams.a;
                    // Field f is added only when non-empty. If every product has it blank,
                    // skuDetailsTokens is left out of the bundle.
                    if (!productDetails.f.isEmpty()) {
                        skuDetailsTokens.add(productDetails.f);
                    }
                    offerTokens.add(productDetailsParams.b);
                    String serializedDocId = productDetails.g;
                    if (!TextUtils.isEmpty(serializedDocId)) {
                        serializedDocIds.add(serializedDocId);
                    }
                    // Index 0 is the main product, and only later entries go to additionalSkus.
                    if (i > 0) {
                        additionalSkus.add(productParamsList.get(i).a.c);
                        additionalSkuTypes.add(productParamsList.get(i).a.d);
                    }
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                if (!skuDetailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                if (!serializedDocIds.isEmpty()) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                }
                if (!additionalSkus.isEmpty()) {
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
            }
            // A bundle carrying offer tokens is refused with f.t unless client.p is set.
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.p) {
                c result = f.t;
                hk.X(21, 2, result);
                client.g(result);
                return;
            }
            boolean hasSkuPackageName;
            // skuPackageName comes from the first SKU's or product's JSON. Whether it was set
            // feeds the version choice below.
            if (firstSku != null && !TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
                hasSkuPackageName = true;
            } else if (firstProduct != null && !TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                hasSkuPackageName = true;
            } else {
                hasSkuPackageName = false;
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null);
            }
            Intent activityIntent = w_activity.getIntent();
            // A null intent is only logged, and the launch continues.
            if (activityIntent == null) {
                zzb.zzj("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                bundle.putString("proxyPackage", proxyPackage);
                try {
                    bundle.putString("proxyPackageVersion",
                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                } catch (PackageManager.NameNotFoundException ex) {
                    bundle.putString("proxyPackageVersion", "package not found");
                }
            }
            // The number is chosen by priority. ProductDetails with client.s gives 17. SKUs with
            // client.q and a package name give 15. Otherwise client.m gives 9, and the remaining
            // case gives 6.
            int apiVersion = client.s && !productParamsList.isEmpty() ? 17
                    : client.q && hasSkuPackageName ? 15 : client.m ? 9 : 6;
            // client.j is given a 5000 ms limit and uiHandler for this request.
            future = client.j(new ml3(client, apiVersion, productId, productType, bfParams, bundle), 5000L, null, uiHandler);
        } else {
            future = client.j(new nl3(client, productId, productType), 5000L, null, uiHandler);
        }
        try {
            // Blocks the calling thread for up to 5000 ms. From executeServiceRequest or the
            // purchase timer, that is the thread running the request. A null future from client.j
            // throws NullPointerException here, which the general catch turns into f.l.
            Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = zzb.zzb(buyBundle, "BillingClient");
            String debugMessage = zzb.zzf(buyBundle, "BillingClient");
            // A nonzero code becomes a new result with that code and debug message, which goes to
            // client.g instead of launching.
            if (responseCode != 0) {
                zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                c result = new c();
                result.a = responseCode;
                result.b = debugMessage;
                hk.X(3, 2, result);
                client.g(result);
                return;
            }
            // The PendingIntent stored under BUY_INTENT is put into an intent for
            // ProxyBillingActivity, which is started from w_activity.
            Intent proxyIntent = new Intent(w_activity, ProxyBillingActivity.class);
            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
            w_activity.startActivity(proxyIntent);
        } catch (TimeoutException | CancellationException ex) {
            zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
            c result = f.m;
            hk.X(4, 2, result);
            client.g(result);
        } catch (Exception ex) {
            zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
            c result = f.l;
            hk.X(5, 2, result);
            client.g(result);
        }
    }

    /**
     * 获取商品的本地价格文本
     *
     * @param productId 商品id
     * @return price String
     */
    public String getPrice(String productId) {
        st2.k("getPrice:  productId :" + productId);
        if (localProductDetailsMap.size() == 0) {
            st2.k("no local Product Details");
            return "";
        }

        // Falls back to the price field of the SKU cache when the id has no ProductDetails. An id
        // unknown to both caches returns the empty string.
        d ItDetails = localProductDetailsMap.get(productId);
        if (ItDetails == null) {
            SkuDetails itSkuDetail = localSkuDetailsMap.get(productId);
            if (itSkuDetail == null) return "";
            return itSkuDetail.b.optString("price");
        }

        String strPrice = "";
        // inapp prices come from a().a when a() is non-null. Other types use field a of the first
        // offer's first pricing phase, or the empty string when there is no offer.
        if (ItDetails.d.equals("inapp")) {
            if (ItDetails.a() != null)
                strPrice = ItDetails.a().a;
        } else {
            List<d.d_2> offerDetails = ItDetails.h;
            if (offerDetails != null && !offerDetails.isEmpty()) {
                strPrice = ((d.b) offerDetails.get(0).d.a.get(0)).a;
            }
        }
        return strPrice;
    }

    private void restoreAccountHistoryProduct() {
        st2.k("准备恢复历史商品...");
        // Deferred through executeServiceRequest, so the restore waits for a connection and is
        // dropped if setup fails.
        executeServiceRequest(() -> restoreAccountHistoryInner());
    }

    private void getPurchaseHistory() {

        f32.a historyParams = new f32.a();
        historyParams.a = "subs";
        myBillingClient.d(
                historyParams.a(),
                new p22() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull c billingResult, @Nullable List<PurchaseHistoryRecord> purchasesHistoryList) {
                        if (billingResult.a == 0) {

                            st2.k("ss");
                            if (purchasesHistoryList != null) {
                                for (PurchaseHistoryRecord purchase : purchasesHistoryList) {
                                }
                            }
                        }
                    }
                }
        );
    }

    private void restoreAccountHistoryInner() {

        // Only inapp history is queried. Each record's token is logged, read from token or else
        // purchaseToken, and record fields a and b go to IAPUtils.runNativeOnRestoreProduct. A
        // failure code or a null list produces no callback.
        ai client = myBillingClient;
        f32.a historyParams = new f32.a();
        historyParams.a = "inapp";
        client.d(
                historyParams.a(),
                new p22() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull c billingResult, @Nullable List<PurchaseHistoryRecord> purchasesHistoryList) {
                        if (billingResult.a == 0 &&
                                purchasesHistoryList != null) {
                            st2.k("要恢复的个数：" + purchasesHistoryList.size());


                            for (PurchaseHistoryRecord purchase : purchasesHistoryList) {
                                st2.k("要恢复的sku：" + (purchase.c.optString("token",
                                        purchase.c.optString("purchaseToken"))));
                                IAPUtils.runNativeOnRestoreProduct(
                                        purchase.a,
                                        purchase.b);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Check the purchases of the user again when the app comes back to the foreground
     */
    public void onResume() {
        // Re-checks owned inapp purchases only, and only when already connected. It never starts a
        // connection.
        st2.k("onResume the manager.");
        queryPurchasesHistory();
    }

    /**
     * Query current purchases (and receipts) of user
     */
    public void queryPurchasesAsync() {
        // Each type goes through executeServiceRequest on its own. subs is skipped inside
        // queryPurchasesInner when subscriptions are unsupported.
        queryPurchasesAsync("inapp");
        queryPurchasesAsync("subs");
    }

    public void queryPurchasesHistory() {
        // A disconnected client returns immediately, and the next onResume is the retry point.
        if (!myBillingClient.c()) {
            st2.k("queryPurchasesHistory() Billing SDK 未连接！获取失败");
            return; //等待下此onResume时进行
        }
        st2.k("queryPurchasesHistory() 开始请求历史订单...");
        g32.a queryParams = new g32.a();
        queryParams.a = "inapp";
        myBillingClient.e(
                queryParams.a(),
                new q22() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull c billingResult, @NonNull List<Purchase> list) {
                        st2.k("queryPurchasesHistory() get请求历史订单回调，订单个数："
                                + list.size());


                        // Unlike queryPurchasesInner, this neither clears myPurchasesResultList
                        // nor checks the result code before handling each purchase.
                        if (list.size() > 0) {
                            for (Purchase bipurchase : list) {
                                handlePurchasesHistory(bipurchase);
                            }
                        }

                    }
                });

    }

    public void queryPurchasesHistoryEx() {
        // Does nothing when disconnected. Otherwise it issues inapp and subs history queries side
        // by side and reports field a of each record from a successful result. The two types'
        // callbacks have no set order.
        if (!myBillingClient.c()) {
            return;
        }
        f32.a inAppParams = new f32.a();
        inAppParams.a = "inapp";
        myBillingClient.d(
                inAppParams.a(),
                new p22() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull c billingResult, @Nullable List<PurchaseHistoryRecord> purchasesHistoryList) {

                        if (billingResult.a == 0) {
                            st2.k("myBillingClient queryPurchaseHistoryAsync InApp return");
                            if (purchasesHistoryList != null) {
                                for (PurchaseHistoryRecord purchase : purchasesHistoryList) {
                                    IAPUtils.runNativeOnGetPurchasesHistory(purchase.a);
                                }
                            }
                        }
                    }
                }
        );

        f32.a subsParams = new f32.a();
        subsParams.a = "subs";
        myBillingClient.d(
                subsParams.a(),
                new p22() {
                    @Override
                    public void onPurchaseHistoryResponse(@NonNull c billingResult, @Nullable List<PurchaseHistoryRecord> purchasesHistoryList) {

                        if (billingResult.a == 0) {
                            st2.k("myBillingClient queryPurchaseHistoryAsync subs return");
                            if (purchasesHistoryList != null) {
                                for (PurchaseHistoryRecord purchase : purchasesHistoryList) {
                                    IAPUtils.runNativeOnGetPurchasesHistory(purchase.a);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Callback from billing lib when an attempt to purchase is already done
     * 购买回调
     *
     * @param billingResult currently updated billing result
     * @param purchases     current list of purchases
     */
    @Override
    public void onPurchasesUpdated(@NonNull c billingResult, @Nullable List<Purchase> purchases) {
        st2.k("购买结束，billing 设置为false");
        st2.k("onPurchasesUpdate() responseCode: " + billingResult.a + " billingResult :" + billingResult);

        int responseCode = billingResult.a;
        // Code 0 with a null list falls to the last branch, so native gets failure code 0 with an
        // empty id, and logErrorType logs a success message. Code 7 re-queries owned inapp
        // purchases when connected, reports no failure and skips logErrorType.
        if (responseCode == 0 && purchases != null) {
            st2.k("购买结束，处理订单...");
            processPurchases(purchases);
        } else if (responseCode == 7) {
            //意味着此商品已经被订阅或购买，处理方式为恢复
            queryPurchasesHistory();
        } else {
            // Failure is reported once per purchase, using that purchase's field a, or once with
            // an empty id, always carrying the raw code.
            if (purchases != null)
                for (Purchase purchase : purchases) {
                    IAPUtils.runNativeOnFailed(purchase.a, responseCode);
                }
            else
                IAPUtils.runNativeOnFailed("", responseCode);
            logErrorType(billingResult);
        }
    }

    /**
     * 异常类型回调处理
     *
     * @param billingResult 获取到的billingResult
     */
    private void logErrorType(@NonNull c billingResult) {
        // Two codes do more than log: -1 reconnects and 7 re-queries both purchase types. Codes 3
        // and 5 share one message with the debug text appended.
        switch (billingResult.a) {
            case -2:
                st2.k("Billing feature is not supported on your device");
                break;
            case -1:
                notifyBillingError("Google Play service disconnected");
                // Reconnects only if the client is not ready, with no pending request. A setup
                // that again finishes with -1 passes through here once more.
                connectToPlayBillingService();
                break;
            case 1:
                st2.k("User has cancelled Purchase!");
                break;
            case 0:
                st2.k("Setup successful!");
                break;
            case 2:
                notifyBillingError("No internet");
                break;
            case 3:
            case 5:
                st2.k("Billing unavailable. " + billingResult.b);
                break;
            case 4:
                st2.k("Product is not available for purchase");
                break;
            case 6:
                st2.k("fatal error during API action");
                break;
            case 7:
                //意味着此商品已经被订阅或购买，可以尝试恢复
                st2.k("Failure to purchase since item is already owned");
                // Both queries go through executeServiceRequest, so they wait for a connection and
                // clear myPurchasesResultList when they run.
                queryPurchasesAsync();
                break;
            case 8:
                st2.k("Failure to consume since item is not owned");
                break;
            default:
                st2.k("Billing unavailable. Please check your device");
        }
    }

    private boolean isSignatureValid(Purchase purchase) {
        return true;
    }

    /**
     * 处理消耗性商品订单
     * Handle a consumable purchase.
     *
     * @param purchase The purchase to be handled.
     */
    private void handleConsumablePurchasesAsync(final Purchase purchase) {
        // Deduplicates by purchase token. The first call creates the set and still records the
        // token, and a later call with the same token returns early.
        if (tokensToBeConsumed == null) {
            tokensToBeConsumed = new HashSet<>();
        } else if (tokensToBeConsumed.contains(purchase.c())) {
            st2.k("Token was already scheduled to be consumed - skipping...");
            return;
        }
        tokensToBeConsumed.add(purchase.c());

        // The listener is built from the purchase and handed with it to hi, which
        // executeServiceRequest runs once the client is connected.
        final zw onConsumeListener =
                new gi(purchase, 0);

        executeServiceRequest(
                new hi(this, purchase, onConsumeListener, 0));
    }

    private void consumePurchaseInner(Purchase purchase, zw onConsumeListener) {
        // A null token throws before the client is used. If the client is not ready, the listener
        // is called at once with f.l. Otherwise the consume is given a 30000 ms limit, and a null
        // return from client.j calls the listener with client.h(). On those two direct paths, a
        // listener that is not a gi throws ClassCastException.
        String token = purchase.c();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        yw consumeParams = new yw();
        consumeParams.a = token;
        a client = (a) myBillingClient;
        if (!client.c()) {
            ((gi) onConsumeListener).a(f.l, consumeParams.a);
        } else if (client.j(new zl3(client, consumeParams, onConsumeListener, 1), 30000L,
                new is3(consumeParams, onConsumeListener), client.f()) == null) {
            ((gi) onConsumeListener).a(client.h(), consumeParams.a);
        }
    }


    /**
     * Called once the purchase of the given product has been verified; consumes or acknowledges it.
     *
     * @param sku verified product id
     */
    public void onSignatureVerified(String sku) {
        // Scans every pending purchase and each product id in it. A purchase listing the verified
        // id is consumed when IAPUtils classes that id as Consumables and acknowledged otherwise.
        // Matched purchases stay in the list, and only the consume path has a guard against
        // repeated calls.
        for (Purchase purchase : myPurchasesResultList) {
            st2.k("onSignatureVerified: "
                    + purchase.a() + " productId :" + sku);
            ArrayList<String> pIds = purchase.a();

            for (String pid : pIds) {
                if (pid.equals(sku)) {
                    st2.k("onSignatureVerified 1: "
                            + pid + " productId :" + sku);

                    if (IAPUtils.getProductType(sku) == IAPUtils.ProductType.Consumables) {
                        handleConsumablePurchasesAsync(purchase);
                    } else {
                        //非consumable
                        acknowledgeNonConsumablePurchasesAsync(purchase);
                    }
                }
            }
        }
    }

    /**
     * Method to handle non-consumable purchases. Acknowledge the purchase
     * 处理非消耗性商品订单
     *
     * @param purchase purchase to be acknowledged
     */
    private void acknowledgeNonConsumablePurchasesAsync(Purchase purchase) {
        // Deferred through executeServiceRequest like the consume path, so the acknowledgement
        // waits for a connection.
        executeServiceRequest(
                new u10(5, this, purchase));
    }

    private void acknowledgeNonConsumablePurchasesInner(Purchase purchase) {
        // A null token throws IllegalArgumentException. Every other outcome is only logged: not
        // ready gives f.l, an empty token f.i, client.m false f.b, and a request client.j could
        // not schedule gives client.h(). Otherwise the request is given a 30000 ms limit.
        String token = purchase.c();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        s3 params = new s3();
        params.a = token;
        s0 listener = new s0();
        a client = (a) myBillingClient;
        if (!client.c()) {
            logAcknowledgeResponse(f.l);
        } else if (TextUtils.isEmpty(params.a)) {
            zzb.zzj("BillingClient", "Please provide a valid purchase token.");
            logAcknowledgeResponse(f.i);
        } else if (!client.m) {
            logAcknowledgeResponse(f.b);
        } else if (client.j(new vs3(client, params, listener), 30000L, new ll3(listener, 0), client.f()) == null) {
            logAcknowledgeResponse(client.h());
        }
    }

    /**
     * 将订单信息交给Native进行服务器校验
     *
     * @param purchase purchase to be verified
     */
    private void runNativeOnPurchased(Purchase purchase) {

        st2.k("runNativeOnPurchased() 开始向服务器校验订单...");
        // Makes one native call per product id. Each call gets a JSON whose transInfo comes from
        // getTransInfo and whose oriJson is purchase field a, with field b as the payment token.
        // The same content object is overwritten for every id. A JSONException stops the loop and
        // is only logged.
        JSONException exPurchase = null;
        try {

            JSONObject content = new JSONObject();
            ArrayList<String> pIds = purchase.a();
            String paymentToken = purchase.b;
            String ori_purchase = purchase.a;
            for (String prdId : pIds) {
                content.put("transInfo", getTransInfo(purchase, prdId));
                content.put("oriJson", ori_purchase);
                st2.k("runNativeOnPurchased() purchase:" + ori_purchase + " " + paymentToken);
                IAPUtils.runNativeOnPurchased(content.toString(), paymentToken);
            }
            return;

        } catch (JSONException e) {
            exPurchase = e;
        }
        st2.k("runNativeOnPurchased() Catch Error: " + exPurchase);
    }

    /**
     * 查询本地存储的已购买商品列表
     *
     * @param skuTpe
     */
    private void queryPurchasesAsync(String skuTpe) {
        executeServiceRequest(() -> queryPurchasesInner(skuTpe));

    }

    // new purchase handle
    private void processPurchases(@NonNull List<Purchase> purchases) {

        st2.k("processPurchases() 准备校验订单...");

        st2.k("processPurchases() purchase list size: " + purchases.size());
        for (Purchase purchase : purchases) {
            // State 1 purchases are queued and sent for verification. State 2 reports failure code
            // 5 with an empty id, and any other state is ignored.
            int purchaseState = purchase.b();
            if (purchaseState == 1) {
                // 是否有效
                if (isSignatureValid(purchase)) {
                    handlePurchase(purchase);
                    runNativeOnPurchased(purchase);
                } else {
                    IAPUtils.runNativeOnFailed("", 3);
                }

            } else if (purchaseState == 2) {
                st2.k("Received a pending purchase of SKU: " + purchase.a());
                st2.k("purchase PENDING: " + purchase.a());
                IAPUtils.runNativeOnFailed("", 5);
            }
        }

        // Passes the whole pending list, which can include purchases added before this batch.
        storePurchaseResultsLocally(myPurchasesResultList);
    }

    private void handlePurchase(@NonNull Purchase purchase) {
        // Duplicates are not checked, so a purchase handled twice is held twice and matched twice
        // in onSignatureVerified.
        myPurchasesResultList.add(purchase);
    }

    /**
     * 处理历史订单报文当前商品
     *
     * @param purchase from query response
     */
    private void handlePurchasesHistory(Purchase purchase) {
        st2.k("handlePurchasesHistory() 获得订单, 状态：" + purchase.b());

        // Only purchased state 1 is handled. A missing acknowledged key defaults to true, so such
        // a purchase is treated as already verified, while unacknowledged purchases re-enter
        // verification like new ones.
        if (purchase.b() == 1) {
            // 没有完成服务器校验的，按照新订单处理；完成服务器校验的，则更新本地订单状态
            if (!purchase.c.optBoolean("acknowledged", true)) {
                st2.k("订单没有完成服务器校验，继续校验...");
                handlePurchase(purchase);
                runNativeOnPurchased(purchase);
            } else {
                // For each acknowledged product id, a non-consumable first sends its transaction
                // JSON through runNativeOnAlterTrans. Then every id with cached details sends it
                // through runNativeOnAlterTrans and is marked subscribed.
                ArrayList<String> pdids = purchase.a();
                for (String po : pdids) {
                    if (IAPUtils.getProductType(po) != IAPUtils.ProductType.Consumables) {
                        st2.k("恢复非消耗品数据:" + po);
                        String local_json = getTransInfo(purchase, po);
                        if (!local_json.isEmpty())
                            IAPUtils.runNativeOnAlterTrans(local_json);
                        else
                            st2.k("恢复非消耗品数据:" + po);
                    }
                    String local_json = getTransInfo(purchase, po);
                    if (!local_json.isEmpty()) {
                        st2.k("更新订单" + local_json);
                        IAPUtils.runNativeOnAlterTrans(local_json);
                        IAPUtils.runNativeOnSetSubscribe(po, true);
                    }
                }
            }
        }
    }

    /**
     * 存入当前商品到本地
     *
     * @param purchases from Purchase update response
     */
    private void storePurchaseResultsLocally(List<Purchase> purchases) {
        // Makes one runNativeOnNewTrans call per product id. An id with no cached details produces
        // an empty JSON and only a log line.
        for (Purchase purchase : purchases) {

            st2.k("NewTranstid:" + purchase.c.optString("orderId") +
                    ";pid" + purchase.a() + ";time:" + purchase.c.optLong("purchaseTime"));

            ArrayList<String> pid = purchase.a();
            for (String po : pid) {
                String local_json = getTransInfo(purchase, po);
                if (!local_json.isEmpty())
                    IAPUtils.runNativeOnNewTrans(local_json);
                else
                    st2.k("新增本地订单失败！");
            }
        }
    }

    private void storeProductDetailsLocally(Map<String, d> productDetailsMap) {
        // Clearing first makes the cache hold exactly the latest stored map, dropping ids that are
        // missing from it.
        localProductDetailsMap.clear();
        for (String productId : productDetailsMap.keySet()) {
            d productDetails = productDetailsMap.get(productId);
            localProductDetailsMap.put(productId, productDetails);
        }
    }

    private void storeSkuDetailsLocally(Map<String, SkuDetails> skuDetailsMap) {
        // Same replace-all rule as the ProductDetails cache, applied to the SKU fallback cache.
        localSkuDetailsMap.clear();
        for (String productId : skuDetailsMap.keySet()) {
            SkuDetails skuDetails = skuDetailsMap.get(productId);
            localSkuDetailsMap.put(productId, skuDetails);
        }
    }


    /**
     * 获得JSON格式的订单信息
     *
     * @param purchase
     * @param po
     * @return
     */
    private String getTransInfo(Purchase purchase, String po) {
        // Returns the empty string when the id is in neither cache, and callers treat that as a
        // record that could not be built.
        if (!(localProductDetailsMap.containsKey(po) ||
                localSkuDetailsMap.containsKey(po)))
            return "";

        JSONException localInfo = null;
        try {
            long orTime = purchase.c.optLong("purchaseTime");
            // For a cached ProductDetails id, the expiry is purchaseTime plus
            // getSubscriptionPeriod. That period is 0 for inapp, so an inapp expiry equals its
            // purchase time. A SKU-only id gets the int constant 259,200,000. A
            // NullPointerException from getSubscriptionPeriod is not a JSONException and passes
            // straight through.
            long expTime = localProductDetailsMap.containsKey(po) ?
                    getSubscriptionPeriod(localProductDetailsMap.get(po)) + orTime :
                    1000 * 60 * 60 * 24 * 3;//默认3天
            JSONObject item = new JSONObject();
            JSONObject info = purchase.c;
            item.put("orderId", info.optString("orderId"));
            item.put("sku", po);
            item.put("purchaseTime", "" + info.optLong("purchaseTime"));
            item.put("isAutoRenewing", info.optBoolean("autoRenewing"));
            item.put("expiresDate", "" + expTime);
            // The intro and trial flags are always written as 0, and the timestamps are written as
            // strings.
            item.put("isIntroPeriod", 0);
            item.put("isTrialPeriod", 0);
            return item.toString();
        } catch (JSONException e) {
            localInfo = e;
        }
        st2.k("getTransInfo() Error:" + localInfo);
        return "";
    }


    /**
     * Checks if subscriptions are supported for current client
     */
    private boolean areSubscriptionsSupported() {
        // A synchronous feature check with the key subscriptions. A nonzero code is logged and
        // returns false.
        c billingResult =
                myBillingClient.b("subscriptions");
        if (billingResult.a != 0) {
            st2.k("areSubscriptionsSupported() got an error response: " + billingResult.a);
            notifyBillingError("Subscriptions are not supported");
        }
        return billingResult.a == 0;
    }

    //billingCallbacks
    @Override
    public void addCallback(@NonNull final BillingCallback callback) {
        // Every add calls connectToPlayBillingService, which only logs when the client is already
        // ready.
        billingCallbacks.add(callback);
        connectToPlayBillingService();

    }

    @Override
    public void removeCallback(@NonNull final BillingCallback callback) {
        // Removing the last callback, or removing any callback while the list is already empty,
        // calls onDestroy.
        billingCallbacks.remove(callback);
        if (billingCallbacks.size() == 0) {
            onDestroy();
        }
    }


    /**
     * Clear the resources
     */
    public void onDestroy() {
        st2.k("Destroying the manager.");

        // Ends the client only when it is ready, and the same object stays in myBillingClient.
        // initiatePurchaseFlow replaces it when it later finds the client not ready.
        if (myBillingClient != null && myBillingClient.c()) {
            myBillingClient.a();
        }
    }
}
