// Stand-in for the Install Referrer client: only the end of its connection.
package com.android.installreferrer.api;

public class InstallReferrerClient {
    public boolean ended;

    public void endConnection() {
        ended = true;
    }
}
