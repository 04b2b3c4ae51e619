// Stand-in for the Smaato SDK's dependency container, handed to each factory.
package com.smaato.sdk.core.di;

public final class DiConstructor {
}
