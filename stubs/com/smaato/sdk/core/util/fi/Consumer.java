// Stand-in for the Smaato SDK's consumer.
package com.smaato.sdk.core.util.fi;

public interface Consumer {
    void accept(Object value);
}
