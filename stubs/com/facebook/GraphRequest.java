// Stand-in for the Facebook SDK's Graph API request; there is no Graph API server here, so
// running the request only marks it sent.
package com.facebook;

public class GraphRequest {
    public boolean sent;

    /**
     * Returns nothing here, while the Facebook SDK's executeAndWait returns the GraphResponse.
     */
    public void executeAndWait() {
        sent = true;
    }
}
