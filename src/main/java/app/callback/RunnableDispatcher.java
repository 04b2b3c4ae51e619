/*
 * Wraps one of many deferred actions as a Runnable. The constructor stores a payload and a kind,
 * and run casts the payload to the type that kind expects, then either calls an instance method on
 * it or hands it to a static helper. Only kinds 2 and 3 carry logic here: kind 2 clears a one-shot
 * callback, and kind 3 sends process pause and stop events.
 */
package app.callback;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import com.adjust.sdk.ActivityHandler;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.b.AdSourceUtils;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.worker.IAPWorker;
import com.belvalix.iap.worker.IAPWorkerCenter;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.io.File;

public final class RunnableDispatcher implements Runnable {
    /**
     * Set at construction. Values 0 to 28 have their own branches, and any other value loads an
     * interstitial ad through the default branch.
     */
    public final int kind;
    public final Object target; // Payload whose type depends on kind.

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The default branch comes first in source but still runs only when no case matches,
            // for example kind 29 or -1.
            default:
                ((InterstitialCsmAdLoader) target).loadAd();
                break;
            case 0:
                ((MraidInteractor) target).handleVisibilityParamsCheck();
                break;
            case 1:
                ((androidx.activity.ComponentActivity) target).invalidateMenu();
                break;
            case 2:
                final androidx.activity.j_2 fullyDrawnReporter = (androidx.activity.j_2) target;
                // The stored callback runs once and b is then cleared, so a second run finds null
                // and does nothing; if the callback throws, b stays set.
                if (fullyDrawnReporter.b != null) {
                    fullyDrawnReporter.b.run();
                    fullyDrawnReporter.b = null;
                }
                break;
            case 3:
                // ON_PAUSE is sent, and pauseSent set, only while nothing is resumed. ON_STOP also
                // needs nothing started and pauseSent, so within one run the pause is sent before the stop.
                final androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) target;
                // Example: resumedCounter 0 with startedCounter 1 sends only ON_PAUSE, while both
                // at 0 sends ON_PAUSE and then ON_STOP.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // pauseSent can still be true from an earlier run, so resumedCounter 1,
                // startedCounter 0 and pauseSent true sends only ON_STOP.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been dispatched.
                    owner.stopSent = true;
                }
                break;
            case 4:
                // Kinds 4 to 18, 23 and 26 to 28 only pass the payload to a static helper of the
                // named class.
                ActivityHandler.b((ActivityHandler) target);
                break;
            case 5:
                AppEventQueue.b((FlushReason) target);
                break;
            case 6:
                UserDataStore.a((Bundle) target);
                break;
            case 7:
                AdSourceUtils.readInstallReferrer((InstallReferrerClient) target);
                break;
            case 8:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
                break;
            case 9:
                CodelessMatcher.a((CodelessMatcher) target);
                break;
            case 10:
                CancellationTokenSource.a((CancellationTokenSource) target);
                break;
            case 11:
                Task.Companion.f((TaskCompletionSource) target);
                break;
            case 12:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) target);
                break;
            case 13:
                FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) target);
                break;
            case 14:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) target);
                break;
            case 15:
                // The payload here is a File array rather than a cache instance, unlike kind 16.
                FileLruCache.a((File[]) target);
                break;
            case 16:
                FileLruCache.b((FileLruCache) target);
                break;
            case 17:
                DeviceAuthDialog.i((DeviceAuthDialog) target);
                break;
            case 18:
                ToolTipPopup.a((ToolTipPopup) target);
                break;
            case 19:
                // Kinds 19 and 20 pass the worker or worker center to static helpers, while kind
                // 21 calls the delegate directly.
                IAPWorker.relayConnectOnCreate((IAPWorker) target);
                break;
            case 20:
                IAPWorkerCenter.onWorkerConnected((IAPWorkerCenter) target);
                break;
            case 21:
                ((IAPIDelegate) target).onProductInfoSyncFinished();
                break;
            case 22:
                ((GoogleAdvertisingClientInfo) target).fetchGAIDandTrackingEnabled();
                break;
            case 23:
                ProcessLifecycleOwner.c((ProcessLifecycleOwner) target);
                break;
            // Kinds 24 and 25 make the same checkConsentCountry call on two different
            // location-aware implementations.
            case 24:
                ((LocationAwareGdprImpl) target).checkConsentCountry();
                break;
            case 25:
                ((LocationAwareLgpdImpl) target).checkConsentCountry();
                break;
            case 26:
                ViewVisibilityObserver.b((ViewVisibilityObserver) target);
                break;
            case 27:
                OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker) target);
                break;
            case 28:
                // Unlike kind 27, this branch receives a WebView as payload rather than the
                // tracker.
                OMWebViewViewabilityTracker.b((WebView) target);
                break;
        }
    }
}
