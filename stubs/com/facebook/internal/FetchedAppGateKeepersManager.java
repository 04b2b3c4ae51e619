// Stand-in for the Facebook SDK's gatekeeper fetcher: b tells a waiting callback it is done.
package com.facebook.internal;

public class FetchedAppGateKeepersManager {
    public interface Callback {
        void onCompleted();
    }

    public static void b(Callback callback) {
        callback.onCompleted();
    }
}
