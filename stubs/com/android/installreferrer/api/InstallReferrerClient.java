// Stand-in for the Play Install Referrer library's client: there is no Play Store here, so the referrer is "" unless a test sets one.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static String installReferrer = "";
    public boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = true;
        // Reports OK (0) at once on the caller's thread, unlike the Play library, which answers
        // only after binding its service.
        listener.onInstallReferrerSetupFinished(0);
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(installReferrer);
    }

    public void endConnection() {
        connected = false;
    }
}
