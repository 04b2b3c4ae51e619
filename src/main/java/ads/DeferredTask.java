/*
 * Bundles a deferred action and up to three untyped arguments into a Runnable, so work can be
 * handed to an executor and performed later. The kind code picks the branch in run(), which casts
 * first, second and third to the types that branch expects. An object of the wrong type for its
 * kind therefore fails with ClassCastException when the task runs, not when it is built. The
 * branches add an OMID friendly obstruction, forward to three static helper calls, or have a
 * transport backend prepare an event before rescheduling it.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.iab.omid.library.amazon.adsession.AdSession;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

import java.util.Map;
import java.util.logging.Logger;

import attribution.AttributionListener;
import backends.TransportBackend;
import app.dispatch.SchedulingTask;
import execution.Scheduler;
import logging.Logger2;
import net.pubnative.lite.sdk.UserAgentProvider;
import net.pubnative.lite.sdk.network.PNHttpClient;
import scheduler.TransportScheduler;
import sources.AdSource;
import transport.EventPayload;
import transport.TransportContext;
import transports.TransportFactory;

public final class DeferredTask implements Runnable {
    // Selects which deferred action run() performs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind 3 transport task, storing scheduler, context and payload in the slots run()
     * reads them from.
     */
    public DeferredTask(TransportScheduler transportScheduler, TransportContext transportContext, AttributionListener attributionListener, EventPayload eventPayload) {
        this.kind = 3;
        this.first = transportScheduler;
        this.second = transportContext;
        this.third = eventPayload;
    }

    /**
     * Callers must pass objects whose types match the casts in the branch that kind selects.
     */
    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        SchedulingTask schedulingTask;
        switch (this.kind) {
            case 0:
                OmidSessionHolder omidSessionHolder = (OmidSessionHolder) this.first;
                View view = (View) this.second;
                FriendlyObstructionPurpose friendlyObstructionPurpose = (FriendlyObstructionPurpose) this.third;
                AdSession adSession = omidSessionHolder.adSession;
                // A missing session is logged and the obstruction is skipped instead of failing
                // the task.
                if (adSession == null) {
                    Logger2.e(1, 2, "OMIDSDK Failed to create ad session on add Friendly Obstruction", null);
                } else {
                    // Runtime errors from the OMID call are caught and logged, so they do not
                    // escape run().
                    try {
                        adSession.addFriendlyObstruction(view, friendlyObstructionPurpose, null);
                    } catch (RuntimeException e) {
                        Logger2.e(1, 1, "OMIDSDK Failed to add friendly obstruction", null);
                    }
                }
                return;
            case 1:
                UserAgentProvider.a((UserAgentProvider) this.first, (Context) this.second, (SharedPreferences) this.third);
                return;
            case 2:
                PNHttpClient.b((String) this.first, (Map) this.second, (String) this.third);
                return;
            case 3:
                TransportScheduler transportScheduler = (TransportScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                String backendName = transportContext.backendName;
                EventPayload eventPayload = (EventPayload) this.third;
                transportScheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    // The backend is looked up by the context's backend name; an unknown name is
                    // only logged, and nothing is scheduled.
                    TransportBackend backend = transportScheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The prepared payload is wrapped in a SchedulingTask and passed to the
                        // scheduler's source, which must be a Scheduler; a failed cast is caught
                        // below.
                        EventPayload preparedPayload = ((TransportFactory) backend).prepare(eventPayload);
                        AdSource adSource = transportScheduler.source;
                        schedulingTask = new SchedulingTask(transportScheduler, transportContext, preparedPayload, 6);
                        ((Scheduler) adSource).execute(schedulingTask);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, preparation or hand-off ends here, and the
                    // event is not retried.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            default:
                // The argument order differs from the field order: second is the listener, first
                // the notifications object, third the throwable.
                RewardedAdEventListenerNotifications.k((EventListener) this.second, (RewardedAdEventListenerNotifications) this.first, (Throwable) this.third);
                return;
        }
    }
}
