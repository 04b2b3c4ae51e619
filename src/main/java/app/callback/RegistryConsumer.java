/*
 * Holds a name and value pair and passes it, with the receiver given to accept, to a static
 * helper. Kind 0 expects a BiConsumer receiver, and any other kind expects a Consumer.
 */
package app.callback;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class RegistryConsumer implements Consumer {
    public final int kind;
    public final String name;
    public final String value;

    public RegistryConsumer(String name, String value, int kind) { this.kind = kind; this.name = name; this.value = value; }

    @Override
    public final void accept(Object instance) {
        switch (kind) {
            case 0:
                // The receiver is the consumed argument, not a stored field, so one pair can be
                // applied to several receivers.
                MraidPresenterImpl.b(name, value, (BiConsumer) instance);
                break;
            default:
                RegistryXmlParser.c(name, value, (Consumer) instance);
                break;
        }
    }
}
