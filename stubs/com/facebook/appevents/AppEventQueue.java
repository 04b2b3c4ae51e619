// Stand-in for the Facebook SDK's app-event queue: b flushes it; with no server here, each
// flush is kept by its reason.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public class AppEventQueue {
    public static final List<FlushReason> flushes = new ArrayList<>();

    public static void b(FlushReason reason) {
        flushes.add(reason);
    }
}
