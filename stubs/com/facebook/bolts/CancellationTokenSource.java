// Stand-in for the bolts cancellation token source: a is its delayed cancel.
package com.facebook.bolts;

public class CancellationTokenSource {
    public final CancellationToken token = new CancellationToken();

    public void cancel() {
        token.cancelled = true;
    }

    public static void a(CancellationTokenSource source) {
        source.cancel();
    }
}
