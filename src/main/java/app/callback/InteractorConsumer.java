/*
 * Feeds one consumed value into the MraidInteractor fixed at construction. Kinds 0 to 3 pass a
 * String to the instance's handle methods, and other kinds pass an MraidInteractor.Callback with
 * the interactor to a static helper.
 */
package app.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class InteractorConsumer implements Consumer {
    public final MraidInteractor interactor;
    public final int kind;

    public InteractorConsumer(MraidInteractor interactor, int kind) { this.kind = kind; this.interactor = interactor; }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: interactor.handleAddEventListener((String) value); break;
            case 1: interactor.handleUrlOpen((String) value); break;
            case 2: interactor.handleExpand((String) value); break;
            case 3: interactor.handlePlayVideo((String) value); break;
            // From here on the argument is a callback, not a String.
            case 4: MraidInteractor.h(interactor, (MraidInteractor.Callback) value); break;
            default: MraidInteractor.g(interactor, (MraidInteractor.Callback) value); break;
        }
    }
}
