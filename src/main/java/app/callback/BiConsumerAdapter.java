/*
 * Adapts a two-string BiConsumer call. Kind 0 passes the target and both strings to a static
 * MraidPresenterImpl helper. Any other kind reports them as an ad violation on the target
 * callback.
 */
package app.callback;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class BiConsumerAdapter implements BiConsumer {
    public final Object target;
    public final int kind;

    public BiConsumerAdapter(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            // Every branch casts both arguments to String.
            case 0:
                MraidPresenterImpl.f((MraidPresenterImpl) target, (String) first, (String) second);
                break;
            default:
                final RichMediaAdContentView.Callback callback = (RichMediaAdContentView.Callback) target;
                callback.onAdViolation((String) first, (String) second);
                break;
        }
    }
}
