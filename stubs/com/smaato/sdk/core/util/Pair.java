// Stand-in for the Smaato SDK's pair base.
package com.smaato.sdk.core.util;

public abstract class Pair {
    public abstract Object first();

    public abstract Object second();
}
