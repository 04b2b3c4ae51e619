// Stand-in for the Smaato SDK's dependency factory.
package com.smaato.sdk.core.di;

public interface ClassFactory {
    Object get(DiConstructor constructor);
}
