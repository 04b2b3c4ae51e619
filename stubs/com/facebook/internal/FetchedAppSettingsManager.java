// Stand-in for the Facebook SDK's app-settings fetcher: b tells a waiting callback it is done.
package com.facebook.internal;

public class FetchedAppSettingsManager {
    public interface FetchedAppSettingsCallback {
        void onSuccess();
    }

    public static void b(FetchedAppSettingsCallback callback) {
        callback.onSuccess();
    }
}
