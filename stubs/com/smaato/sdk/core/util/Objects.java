// Stand-in for the Smaato SDK's null helpers.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {
    public static <T> void onNotNull(T object, Consumer<T> action) {
        if (object != null) {
            action.accept(object);
        }
    }
}
