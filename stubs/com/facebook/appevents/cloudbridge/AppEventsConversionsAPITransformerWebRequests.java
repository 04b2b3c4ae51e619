// Stand-in for the Facebook SDK's conversions-API sender: a runs the request.
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;

public class AppEventsConversionsAPITransformerWebRequests {
    public static void a(GraphRequest request) {
        request.executeAndWait();
    }
}
