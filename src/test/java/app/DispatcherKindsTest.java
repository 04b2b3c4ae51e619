/*
 * Drives RunnableDispatcher and DeferredCall through every kind number and checks that each
 * reached its target, by inspecting state left on the target or values collected in got.
 * RunnableDispatcher takes a target and a kind; DeferredCall takes a receiver, two arguments and a
 * task id. Neither acts until run is called. Callbacks from several kinds append to the shared got
 * list, so the last assertion of each test also checks their order. setUp rebuilds the activity
 * and billing worker and clears recorded JNI calls, so purchase results from one test do not show
 * in the other.
 */
package app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.activity.j_2;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.billing.PurchaseCallback;
import app.callback.RunnableDispatcher;
import app.dispatch.DeferredCall;
import app.dispatch.LoadResult;
import app.vast.VastLoader;

import com.adjust.sdk.ActivityHandler;
import com.android.installreferrer.api.InstallReferrerClient;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPJniHelper;
import com.belvalix.iap.IAPUtils;
import com.belvalix.iap.worker.IAPWorkerV8;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.gms.common.util.BiConsumer;
import com.ironsource.c7_2;
import com.ironsource.d5_2;
import com.ironsource.dl;
import com.ironsource.en;
import com.ironsource.gl;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.q4_2;
import com.ironsource.rj;
import com.ironsource.vg;
import com.ironsource.w6_2;
import com.ironsource.x5_2;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.y_2;

import l2.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each kind of RunnableDispatcher and DeferredCall reaches its target.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherKindsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();
    private Activity activity;
    private IAPWorkerV8 worker;

    @Before
    public void setUp() {
        c_2.reset();
        // Clearing the recorded calls lets the purchase assertions compare whole lists.
        IAPJniHelper.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The worker combines the activity with the shared IAPUtils instance, a fresh IAPData and
        // a default IAPConfig; kind 19 and tasks 16 to 18 use it.
        worker = new IAPWorkerV8(activity, IAPUtils.getInstance(), new IAPData(activity), new IAPConfig());
    }

    private static void run(Object target, int kind) {
        // Building and running at once makes each kind take effect on the test thread before the
        // next assertion.
        new RunnableDispatcher(target, kind).run();
    }

    private static void call(Object receiver, Object first, Object second, int taskId) {
        new DeferredCall(receiver, first, second, taskId).run();
    }

    @Test
    public void runnableDispatcherKindsReachTheirTargets() throws Exception {
        MraidInteractor interactor = new MraidInteractor();
        // Kind 0 performs one visibility check on the interactor.
        run(interactor, 0);
        assertEquals(1, interactor.visibilityChecks);
        ComponentActivity componentActivity = new ComponentActivity();
        run(componentActivity, 1);
        assertTrue(componentActivity.menuInvalidated);
        j_2 reporter = new j_2();
        reporter.b = () -> got.add("drawn");
        // Running kind 2 twice records "drawn" only once, because b is null after the first run,
        // as the following assertion shows.
        run(reporter, 2);
        run(reporter, 2);
        assertNull(reporter.b);
        androidx.lifecycle.ProcessLifecycleOwner process = new androidx.lifecycle.ProcessLifecycleOwner();
        run(process, 3);
        // Kind 3 dispatches ON_PAUSE and then ON_STOP, in that order, and marks the stop as sent.
        assertEquals(asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), process.registry.events);
        assertTrue(process.stopSent);
        androidx.lifecycle.ProcessLifecycleOwner resumed = new androidx.lifecycle.ProcessLifecycleOwner();
        resumed.resumedCounter = 1;
        // With resumedCounter at 1, kind 3 dispatches no events.
        run(resumed, 3);
        assertTrue(resumed.registry.events.isEmpty());
        ActivityHandler handler = new ActivityHandler();
        run(handler, 4);
        assertEquals(1, handler.workRuns);
        // Kind 5 flushes the app event queue, and the given reason is the latest entry in flushes.
        run(FlushReason.EXPLICIT, 5);
        assertEquals(FlushReason.EXPLICIT, AppEventQueue.flushes.get(AppEventQueue.flushes.size() - 1));
        Bundle userData = new Bundle();
        userData.putString("em", "hash");
        run(userData, 6);
        // Kind 6 copies the bundle's values into UserDataStore, so em reads back from there.
        assertEquals("hash", UserDataStore.userData.getString("em"));
        com.facebook.appevents.b.AdSourceUtils.activity = Robolectric.buildActivity(android.app.Activity.class).get();
        InstallReferrerClient referrer = new InstallReferrerClient();
        referrer.connected = true;
        run(referrer, 7);
        // Kind 7 ends the referrer connection, leaving connected false.
        assertFalse(referrer.connected);
        GraphRequest request = new GraphRequest();
        run(request, 8);
        assertTrue(request.sent);
        CodelessMatcher matcher = new CodelessMatcher();
        run(matcher, 9);
        assertEquals(1, matcher.matchRuns);
        CancellationTokenSource source = new CancellationTokenSource();
        run(source, 10);
        assertTrue(source.token.isCancellationRequested());
        TaskCompletionSource<Object> delay = new TaskCompletionSource<>();
        run(delay, 11);
        // Kind 11 completes the delay task.
        assertTrue(delay.done);
        FacebookWebFallbackDialog dialog = new FacebookWebFallbackDialog();
        run(dialog, 12);
        assertTrue(dialog.cancelled);
        // Kinds 13 and 14 call their callbacks, adding "gatekeepers" and "settings" to got.
        run((FetchedAppGateKeepersManager.Callback) () -> got.add("gatekeepers"), 13);
        run((FetchedAppSettingsManager.FetchedAppSettingsCallback) () -> got.add("settings"), 14);
        File cached = File.createTempFile("cache", null);
        run(new File[]{cached}, 15);
        // Kind 15 takes an array of files and deletes the file in it, so the temp file no longer
        // exists.
        assertFalse(cached.exists());
        FileLruCache cache = new FileLruCache();
        run(cache, 16);
        assertTrue(cache.trimmed);
        DeviceAuthDialog deviceAuth = new DeviceAuthDialog();
        run(deviceAuth, 17);
        assertEquals(1, deviceAuth.polls);
        ToolTipPopup popup = new ToolTipPopup();
        run(popup, 18);
        assertTrue(popup.dismissed);
        worker.restorePurchases();
        run(worker, 19);
        worker.restorePurchases();
        run(IAPUtils.getInstance(), 21);
        // Across both restores and kinds 19 and 21, exactly one empty restore result and then one
        // product sync notice reach the JNI bridge.
        assertEquals(asList("nativeOnRestorePurchasesFinished([])", "nativeOnProductInfoSyncFinished()"), IAPJniHelper.calls);
        // Kind 20 runs in every IAP start: IAPTest.
        GoogleAdvertisingClientInfo adInfo = new GoogleAdvertisingClientInfo();
        run(adInfo, 22);
        assertTrue(adInfo.fetched);
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        run(owner, 23);
        // Kind 23 sends both pause and stop to this process owner.
        assertTrue(owner.pauseSent && owner.stopSent);
        LocationAwareGdprImpl gdpr = new LocationAwareGdprImpl();
        run(gdpr, 24);
        assertTrue(gdpr.countryChecked);
        LocationAwareLgpdImpl lgpd = new LocationAwareLgpdImpl();
        run(lgpd, 25);
        // Kinds 24 and 25 each run their own country check, one for GDPR and one for LGPD.
        assertTrue(lgpd.countryChecked);
        ViewVisibilityObserver observer = new ViewVisibilityObserver();
        run(observer, 26);
        assertEquals(1, observer.checks);
        OMWebViewViewabilityTracker tracker = new OMWebViewViewabilityTracker();
        run(tracker, 27);
        assertTrue(tracker.tracking);
        android.webkit.WebView webView = new android.webkit.WebView(activity);
        run(webView, 28);
        // Kind 28 destroys the WebView, which the Robolectric shadow records.
        assertTrue(shadowOf(webView).wasDestroyCalled());
        InterstitialCsmAdLoader loader = new InterstitialCsmAdLoader();
        run(loader, 29);
        assertTrue(loader.loadRequested);
        // Only kinds 2, 13 and 14 add to got, and they do so in dispatch order.
        assertEquals(asList("drawn", "gatekeepers", "settings"), got);
    }

    @Test
    public void deferredCallKindsReachTheirTargets() {
        LoadResult result = new LoadResult();
        // Task 0 passes the key and result to the BiConsumer, which records the result.
        call((BiConsumer<String, LoadResult>) (key, loaded) -> got.add(loaded), "key", result, 0);
        MraidPresenterImpl presenter = new MraidPresenterImpl();
        View view = new View(activity);
        call(presenter, view, activity, 1);
        // Task 1 hands the view and activity to the presenter, which keeps the view as adView.
        assertSame(view, presenter.adView);
        call(new y_2(), InAppPurchaseUtils.BillingClientVersion.V5_V7, activity, 2);
        // Task 2 starts purchase auto-logging for the given billing client version.
        assertEquals(InAppPurchaseUtils.BillingClientVersion.V5_V7, InAppPurchaseAutoLogger.startedVersion);
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        call(new CancellationTokenSource().token, task, (Callable<Object>) () -> "called", 3);
        // Task 3 runs the Callable and sets its value as the task result.
        assertEquals("called", task.result);
        Bundle values = new Bundle();
        CustomTabLoginMethodHandler customTab = new CustomTabLoginMethodHandler();
        call(customTab, new LoginClient.Request(), values, 4);
        NativeAppLoginMethodHandler nativeApp = new NativeAppLoginMethodHandler();
        call(nativeApp, new LoginClient.Request(), values, 5);
        // Tasks 4 and 5 both complete login with the same values bundle, which is checked after
        // both calls.
        assertSame(values, customTab.completedWith);
        assertSame(values, nativeApp.completedWith);
        vg value = new vg();
        call(new c7_2(), (rj) got::add, value, 6);
        ImpressionData impression = new ImpressionData();
        // Tasks 6 and 7 deliver value and impression to listeners that record them in got.
        call(new d5_2(), (ImpressionDataListener) got::add, impression, 7);
        dl failedAd = new dl();
        LevelPlayAdError error = new LevelPlayAdError("load failed");
        call(failedAd, new LevelPlayAdInfo(), error, 8);
        // Task 8 records the load error on the ad object.
        assertSame(error, failedAd.error);
        en nativeAd = new en();
        AdapterNativeAdViewBinder binder = new AdapterNativeAdViewBinder();
        call(nativeAd, new AdapterNativeAdData(), binder, 9);
        assertSame(binder, nativeAd.viewBinder);
        gl shownAd = new gl();
        call(shownAd, "placement", activity, 10);
        assertSame(activity, shownAd.shownIn);
        // Task 10 records both the placement and the activity the ad was shown in.
        assertEquals("placement", shownAd.placement);
        // Task 11 delivers the string "q4" to the listener.
        call(new q4_2(), "q4", (q4_2.d_2) got::add, 11);
        call(new InitRequest(), activity, (InitListener) () -> got.add("ironsource"), 12);
        // Tasks 12 and 13 call their init listeners, adding "ironsource" and then "levelplay".
        call(activity, new LevelPlayInitRequest(), (LevelPlayInitListener) () -> got.add("levelplay"), 13);
        w6_2 container = new w6_2();
        View newView = new View(activity);
        call(container, view, newView, 14);
        // Task 14 swaps the old view for newView in the container.
        assertSame(newView, container.newView);
        x5_2 layout = new x5_2();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
        call(layout, newView, params, 15);
        // Task 15 applies the layout parameters to newView itself.
        assertSame(params, newView.getLayoutParams());
        // Task 16 reports a purchase failure for the product with the callback's code 7 and
        // message.
        call(worker, asList(c_2.pay("coins", 1)), new PurchaseCallback(7, "owned"), 16);
        // Task 17 has no callback object and reports code 4 with the given message.
        call(worker, "gems", "未找到ProductId: gems", 17);
        // Task 18 reports code 6 rather than the callback's 4, but keeps its message.
        call(worker, "coins", new PurchaseCallback(4, "Item unavailable"), 18);
        assertEquals(asList("nativeOnProductPurchaseFail(coins,7,owned)", "nativeOnProductPurchaseFail(gems,4,未找到ProductId: gems)",
                "nativeOnProductPurchaseFail(coins,6,Item unavailable)"), IAPJniHelper.calls);
        SmaatoSdkRepository repository = new SmaatoSdkRepository();
        repository.values.put("key", "stored");
        // Task 19 looks up the key in the repository's values and passes "stored" to the consumer.
        call(repository, "key", (Consumer<Object>) got::add, 19);
        AtomicReference<Object> supplied = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        call(supplied, (NullableSupplier<Object>) () -> "nullable", latch, 20);
        // Task 20 counts the latch down after running the nullable supplier.
        assertEquals(0, latch.getCount());
        AtomicBoolean done = new AtomicBoolean();
        call(supplied, (Supplier<Object>) () -> "supplied", done, 21);
        assertTrue(done.get());
        // Task 21 stores the supplier's value in the reference and then sets the flag.
        assertEquals("supplied", supplied.get());
        Throwable failure = new IllegalStateException();
        // Task 22 forwards the failure to the event listener.
        call(new EventListenerNotifications(), (EventListener) got::add, failure, 22);
        ArrayBlockingQueue<Object> parsed = new ArrayBlockingQueue<>(1);
        call(new VideoAdResponseParser(), new ByteArrayInputStream("<VAST/>".getBytes()), parsed, 23);
        // Task 23 parses the stream and offers the text to the one-slot queue; poll returns null
        // if nothing was offered, so the comparison also catches a missed offer.
        assertEquals("<VAST/>", parsed.poll());
        VastEventTracker eventTracker = new VastEventTracker();
        call(eventTracker, new Tracking("impression-url"), new PlayerState(), 24);
        // Task 24 fires the tracking URL once.
        assertEquals(asList("impression-url"), eventTracker.firedUrls);
        LoadOperationState load = new LoadOperationState();
        call(load, "no fill", UnityAds.UnityAdsLoadError.INTERNAL_ERROR, 25);
        // Task 25 records the failure message on the load state.
        assertEquals("no fill", load.message);
        // Task 26 passes the message to the initialization listener.
        call((IUnityAdsInitializationListener) (initError, message) -> got.add(message), "init failed",
                UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, 26);
        com.unity3d.services.core.webview.WebView unityWebView = new com.unity3d.services.core.webview.WebView(activity);
        call(unityWebView, "init()", (ValueCallback<String>) got::add, 27);
        // Task 27 evaluates the script on the WebView, which the shadow records.
        assertEquals("init()", shadowOf(unityWebView).getLastEvaluatedJavascript());
        VastLoader vastLoader = new VastLoader();
        vastLoader.inProgress.set(true);
        call(vastLoader, "bad url", (Runnable) () -> got.add("retry"), 28);
        // Task 28 clears inProgress after the bad URL and runs the retry callback.
        assertFalse(vastLoader.inProgress.get());
        // The order follows the task ids that add to got: 0, 6, 7, 11, 12, 13, 19, 22, 26 and 28.
        assertEquals(asList(result, value, impression, "q4", "ironsource", "levelplay", "stored", failure, "init failed", "retry"), got);
    }
}
