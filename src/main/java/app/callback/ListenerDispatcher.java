/*
 * Turns MRAID data changes into interactor updates. Each instance holds one MraidInteractor and a
 * kind, and onNextValue casts the incoming value to that kind's type and forwards it. Kind 0 calls
 * an instance method, and the remaining kinds call static MraidInteractor helpers.
 */
package app.callback;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.List;

public final class ListenerDispatcher implements ChangeNotifier.Listener {

    /**
     * Kinds 0 to 10 have their own branches; any other value, including 11, goes to the default
     * Rect branch.
     */
    public final int kind;
    public final MraidInteractor interactor;

    public ListenerDispatcher(MraidInteractor interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final void onNextValue(Object value) {
        // The value's runtime type must match the kind, or the cast throws ClassCastException
        // before any interactor code runs.
        switch (kind) {
            case 0:
                interactor.handleOrientationPropertiesChange((MraidOrientationProperties) value);
                break;
            case 1:
                MraidInteractor.v(interactor, (MraidStateMachineFactory.State) value);
                break;
            case 2:
                MraidInteractor.a(interactor, (List) value);
                break;
            case 3:
                MraidInteractor.B(interactor, (Boolean) value);
                break;
            case 4:
                MraidInteractor.c(interactor, (MraidExposureProperties) value);
                break;
            case 5:
                MraidInteractor.H(interactor, (MraidLocationProperties) value);
                break;
            case 6:
                MraidInteractor.z(interactor, (MraidAppOrientation) value);
                break;
            case 7:
                MraidInteractor.t(interactor, (MraidAudioVolumeLevel) value);
                break;
            case 8:
                // Kinds 8, 9, 10 and the default all expect a Rect and differ only in the static
                // helper they call.
                MraidInteractor.A(interactor, (Rect) value);
                break;
            case 9:
                MraidInteractor.e(interactor, (Rect) value);
                break;
            case 10:
                MraidInteractor.i(interactor, (Rect) value);
                break;
            default:
                MraidInteractor.f(interactor, (Rect) value);
                break;
        }
    }
}
