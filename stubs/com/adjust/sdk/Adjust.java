// Stand-in for the Adjust SDK's entry point: keeps every tracked event.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    /** The settings of the last start; there is no Adjust server, so no attribution arrives unless a test calls the listener. */
    public static AdjustConfig config;

    public static void initSdk(AdjustConfig config) {
        Adjust.config = config;
    }

    /**
     * Only keeps the event; Adjust's sends it to its servers.
     */
    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }
}
