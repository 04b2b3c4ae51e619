/*
 * Forwards a consumed value, together with the MraidPresenterImpl fixed at construction, to one of
 * six static presenter methods chosen by kind.
 */
package app.callback;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class PresenterConsumer implements Consumer {
    public final MraidPresenterImpl presenter;
    public final int kind;

    public PresenterConsumer(MraidPresenterImpl presenter, int kind) { this.kind = kind; this.presenter = presenter; }

    @Override
    public final void accept(Object value) {
        // The argument type depends on kind: a RichMediaAdContentView for 0 and the default,
        // Whatever for 1 to 3, and Boolean for 4. Any other type throws ClassCastException.
        switch (kind) {
            case 0: MraidPresenterImpl.d(presenter, (RichMediaAdContentView) value); break;
            case 1: MraidPresenterImpl.h(presenter, (Whatever) value); break;
            case 2: MraidPresenterImpl.e(presenter, (Whatever) value); break;
            case 3: MraidPresenterImpl.l(presenter, (Whatever) value); break;
            case 4: MraidPresenterImpl.c(presenter, (Boolean) value); break;
            default: MraidPresenterImpl.i(presenter, (RichMediaAdContentView) value); break;
        }
    }
}
