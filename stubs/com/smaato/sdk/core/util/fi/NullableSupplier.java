// Stand-in for the Smaato SDK's nullable supplier.
package com.smaato.sdk.core.util.fi;

public interface NullableSupplier<T> {
    T get();
}
