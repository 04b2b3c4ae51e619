/*
 * Holds a single integer selector. On each accept call it treats the accepted object as the type
 * that selector expects and runs one fixed action on it: calling a consumer with a constant,
 * invoking a lifecycle or delegate method, or handing a DiRegistry or Consumer to a static method.
 * The selector never changes after construction, so one instance always performs the same action.
 * Nothing is checked before casting, so an object of the wrong type for the selector ends in a
 * ClassCastException.
 */
package app.callback;

import android.widget.ImageButton;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;

/**
 * Consumer that runs one of several actions on the accepted object, chosen by {@code kind}.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 28 have their own branch, and every other value,
     * including negatives, falls to the default.
     */
    public final int kind;

    public ActionConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch returns right after its single call, so exactly one action runs per accept.
        switch (this.kind) {
            // Kinds 0 and 1 do the same thing: the object must be a Consumer, and it receives
            // Whatever.INSTANCE.
            case 0:
                ((Consumer) obj).accept(Whatever.INSTANCE);
                return;
            case 1:
                ((Consumer) obj).accept(Whatever.INSTANCE);
                return;
            case 2:
                ((BannerView) obj).removeAllViews();
                return;
            case 3:
                // Here and in kinds 4, 8 and 16, the object must be a DiRegistry, which is passed
                // unchanged to a static method of the named class.
                DiDataCollectorLayer.a((DiRegistry) obj);
                return;
            case 4:
                DiDns.c((DiRegistry) obj);
                return;
            case 5:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 6:
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            case 7:
                ((Runnable) obj).run();
                return;
            case 8:
                DiLocationAware.b((DiRegistry) obj);
                return;
            case 9:
                SmaatoSdkRepository.a((Consumer) obj);
                return;
            case 10:
                SmaatoSdkRepository.f((Consumer) obj);
                return;
            case 11:
                SmaatoSdkRepository.j((Consumer) obj);
                return;
            case 12:
                ((AdContentView) obj).destroy();
                return;
            case 13:
                ((ViewVisibilityObserver) obj).finishObserving();
                return;
            case 14:
                SmaatoSdkViewModel.f((Consumer) obj);
                return;
            case 15:
                SmaatoSdkViewModel.d((Consumer) obj);
                return;
            case 16:
                OMViewabilityPlugin.c((DiRegistry) obj);
                return;
            case 17:
                ((InterstitialAdBaseDelegate) obj).onActivityResume();
                return;
            case 18:
                ((InterstitialAdBaseDelegate) obj).onCloseClicked();
                return;
            case 19:
                ((InterstitialAdBaseDelegate) obj).onActivityFinishing();
                return;
            case 20:
                ((InterstitialAdBaseDelegate) obj).onActivityPause();
                return;
            // View visibility 0 is View.VISIBLE, so kind 21 shows the button.
            case 21:
                ((ImageButton) obj).setVisibility(0);
                return;
            case 22:
                // Kinds 22 to 27 each pass the object as a Consumer to a different static method
                // on InterstitialAdBaseDelegate.
                InterstitialAdBaseDelegate.h((Consumer) obj);
                return;
            case 23:
                InterstitialAdBaseDelegate.f((Consumer) obj);
                return;
            case 24:
                InterstitialAdBaseDelegate.j((Consumer) obj);
                return;
            case 25:
                InterstitialAdBaseDelegate.i((Consumer) obj);
                return;
            case 26:
                InterstitialAdBaseDelegate.e((Consumer) obj);
                return;
            case 27:
                InterstitialAdBaseDelegate.k((Consumer) obj);
                return;
            // Kind 28 sends Boolean.FALSE and the default sends Boolean.TRUE, so kind 29 and kind
            // -1 both deliver TRUE.
            case 28:
                ((Consumer) obj).accept(Boolean.FALSE);
                return;
            default:
                ((Consumer) obj).accept(Boolean.TRUE);
                return;
        }
    }
}
