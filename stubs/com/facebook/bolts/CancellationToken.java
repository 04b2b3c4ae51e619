// Stand-in for the bolts cancellation token.
package com.facebook.bolts;

public class CancellationToken {
    boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
