/*
 * Robolectric tests that run the in-app purchase flow through IAPUtils' shared instance and check
 * the exact sequence of native calls recorded in IAPJniHelper.calls, together with the purchase
 * records kept by IAPData. setUp resets c_2, calls c_2.sell for coins and noads, builds a fresh
 * activity and calls IAPUtils.getInstance().init on it. Each test then gets the IAP from getIap
 * and starts it with initIAP(CONFIG), often through start(), which also drops the calls made
 * during that sync. Failures are compared against strings built by failed(), so expected codes and
 * messages come from IAPErrorCode itself.
 */
package com.belvalix.iap;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.List;

import l2.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The IAP calls as the game drives them: IAPUtils.getInstance().getIap(), into the native record.
 */
@RunWith(RobolectricTestRunner.class)
public class IAPTest {
    /**
     * coins has type 0 and noads type 1; in the tests below coins ends up consumed while noads is
     * acknowledged, and restore lists only noads.
     */
    private static final String CONFIG = "{\"enable\":true,\"consumeAsNonConsume\":true,\"products\":["
            + "{\"productId\":\"coins\",\"type\":0},{\"productId\":\"noads\",\"type\":1}]}";
    /**
     * The same list object as IAPJniHelper.calls, so clearing it here clears what the code under
     * test appends to.
     */
    private final List<String> calls = IAPJniHelper.calls;
    private Activity activity;

    @Before
    public void setUp() {
        c_2.reset();
        calls.clear();
        c_2.sell("coins", "Coins", "100 coins", "$0.99");
        c_2.sell("noads", "No ads", "Removes ads", "$2.99");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAPUtils.getInstance().init(activity);
    }

    /**
     * Clears calls after initIAP so a test sees only what follows the initial sync.
     */
    private IAP start() {
        IAP iap = IAPUtils.getInstance().getIap();
        iap.initIAP(CONFIG);
        calls.clear();
        return iap;
    }

    /**
     * Matches the recorded call text: product id, the numeric code from getErrorCode, then the
     * reason, comma-separated with no spaces.
     */
    private static String failed(String productId, IAPErrorCode code, String reason) {
        return "nativeOnProductPurchaseFail(" + productId + "," + code.getErrorCode() + "," + reason + ")";
    }

    @Test
    public void initSyncsPurchasedAndProductInfoToNative() {
        IAP iap = IAPUtils.getInstance().getIap();
        iap.initIAP(CONFIG);

        // With nothing owned, the sync sends an empty purchased list before the sync-finished
        // call; getProductInfo then returns the title and price passed to c_2.sell in setUp.
        assertEquals(asList("nativeSyncPurchasedProducts([])", "nativeOnProductInfoSyncFinished()"), calls);
        IAPProductInfo info = iap.getProductInfo("noads");
        assertEquals("No ads", info.title);
        assertEquals("$2.99", info.price);
    }

    @Test
    public void purchaseIsGrantedOnce() {
        // Granted in an earlier launch that ended before the consume: consumed now, not granted again.
        Purchase earlier = c_2.pay("coins", 1);
        // The record is stored before initIAP, and the IAPData built on the same activity later
        // sees initIAP's change to it.
        IAPData data = new IAPData(activity);
        data.addUnconsumedPurchase(earlier.a());
        IAP iap = IAPUtils.getInstance().getIap();
        iap.initIAP(CONFIG);
        assertFalse(calls.contains("nativeOnProductPurchaseSuccess(coins)"));
        assertFalse(data.isUnconsumedPurchase(earlier.a()));

        calls.clear();
        // purchase alone records nothing; the success for coins appears only after c_2.pay and
        // onResume, and the second onResume adds no duplicate.
        iap.purchase("coins");
        assertTrue(calls.isEmpty());
        c_2.pay("coins", 1);
        IAPUtils.getInstance().onResume();
        IAPUtils.getInstance().onResume();
        assertEquals(singletonList("nativeOnProductPurchaseSuccess(coins)"), calls);
    }

    @Test
    public void purchaseFailuresAndUserCancelReachNative() {
        IAP iap = start();
        // Each c_2.fail follows the purchase just started; the expected list pairs fail codes 1, 3
        // and 6 with UserCancel, BillingError and Unknown in that order, each with an empty
        // product id and the code's own message.
        iap.purchase("coins");
        c_2.fail(1, "");
        iap.purchase("coins");
        c_2.fail(3, "");
        iap.purchase("coins");
        c_2.fail(6, "");
        // Withdrawn from sale after the sync, so its flow cannot start.
        c_2.catalog.remove("noads");
        // noads is still in the synced product info, so purchase gets as far as starting the flow,
        // which fails with FlowStartError and a reason naming the id.
        iap.purchase("noads");

        assertEquals(asList(failed("", IAPErrorCode.UserCancel, IAPErrorCode.UserCancel.getErrorMsg()),
                failed("", IAPErrorCode.BillingError, IAPErrorCode.BillingError.getErrorMsg()),
                failed("", IAPErrorCode.Unknown, IAPErrorCode.Unknown.getErrorMsg()),
                failed("noads", IAPErrorCode.FlowStartError, "Item unavailable: noads")), calls);
    }

    @Test
    public void pendingPaymentIsReportedAndNotGranted() {
        IAP iap = start();
        iap.purchase("coins");
        // Paid with state 2, the purchase is reported as a Pending failure with a fixed message,
        // is not stored as unconsumed, and stays the only entry in c_2.owned.
        Purchase pending = c_2.pay("coins", 2);

        assertEquals(singletonList(failed("coins", IAPErrorCode.Pending, "付款未完成。")), calls);
        assertFalse(new IAPData(activity).isUnconsumedPurchase(pending.a()));
        assertEquals(singletonList(pending), c_2.owned);
    }

    @Test
    public void notReadyAndUnknownProductFail() {
        IAP iap = IAPUtils.getInstance().getIap();
        // Three failure paths with their own messages: purchase before initIAP gives NotReady, an
        // id missing from CONFIG gives ProductNotExist, and purchase after an init whose product
        // sync cannot finish gives NotReady with a retry message.
        iap.purchase("coins");
        iap.initIAP(CONFIG);
        iap.purchase("gems");
        // The store lists none of the configured products, so the sync never finishes.
        c_2.catalog.clear();
        // Re-initialising on the same activity and calling initIAP again starts a sync against the
        // now-empty catalog.
        IAPUtils.getInstance().init(activity);
        IAPUtils.getInstance().getIap().initIAP(CONFIG);
        IAPUtils.getInstance().getIap().purchase("coins");

        // Only purchase failures are compared; the sync calls from both inits are dropped.
        calls.removeIf(call -> !call.startsWith("nativeOnProductPurchaseFail"));
        assertEquals(asList(failed("coins", IAPErrorCode.NotReady, "IAP未配置或启动失败"),
                failed("gems", IAPErrorCode.ProductNotExist, "未找到ProductId: gems"),
                failed("coins", IAPErrorCode.NotReady, "未能与GooglePlay同步商品，正在重试，请稍后再试.")), calls);
    }

    @Test
    public void emptyStoreAnswerLetsRetrySyncProducts() {
        c_2.catalog.clear();
        // start() syncs against an empty catalog; coins is offered again only afterwards, before
        // the purchase.
        IAP iap = start();
        c_2.sell("coins", "Coins", "100 coins", "$0.99");
        // Not ready yet: the purchase fails and retries the product query.
        iap.purchase("coins");

        // The retried query finds coins this time, which fills in its price and sends the
        // sync-finished call after the failure.
        assertEquals("$0.99", iap.getProductInfo("coins").price);
        assertEquals(asList(failed("coins", IAPErrorCode.NotReady, "未能与GooglePlay同步商品，正在重试，请稍后再试."),
                "nativeOnProductInfoSyncFinished()"), calls);
    }

    @Test
    public void restoreListsOwnedNonConsumables() {
        // noads is paid with state 1 and coins with state 2 before start(); restorePurchases lists
        // only noads.
        c_2.pay("noads", 1);
        c_2.pay("coins", 2);
        IAP iap = start();
        iap.restorePurchases();

        assertEquals(singletonList("nativeOnRestorePurchasesFinished([\"noads\"])"), calls);
    }

    @Test
    public void consumablesAreConsumedAndOthersAcknowledged() {
        IAP iap = start();
        iap.purchase("coins");
        // After both successes coins has left c_2.owned while noads stays, marked acknowledged,
        // and IAPData keeps neither as unconsumed.
        Purchase coins = c_2.pay("coins", 1);
        iap.purchase("noads");
        Purchase noads = c_2.pay("noads", 1);

        assertEquals(asList("nativeOnProductPurchaseSuccess(coins)", "nativeOnProductPurchaseSuccess(noads)"), calls);
        assertEquals(singletonList(noads), c_2.owned);
        assertTrue(noads.c.optBoolean("acknowledged"));
        IAPData data = new IAPData(activity);
        assertFalse(data.isUnconsumedPurchase(coins.a()));
        assertFalse(data.isUnconsumedPurchase(noads.a()));
    }

    @Test
    public void reconnectsAfterBackoffDelay() {
        IAP iap = start();
        // After c_2.disconnect the reconnect waits 1000 ms of main-looper time: at 999 ms
        // restorePurchases sends nothing, and one more millisecond lets the next restore report an
        // empty list.
        c_2.disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        iap.restorePurchases();
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        iap.restorePurchases();
        assertEquals(singletonList("nativeOnRestorePurchasesFinished([])"), calls);

        // After onDestroy a restore adds no call, so the count stays at the one from before.
        IAPUtils.getInstance().onDestroy();
        iap.restorePurchases();
        assertEquals(1, calls.size());
    }
}
