// Stand-in for the Smaato SDK's supplier.
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
