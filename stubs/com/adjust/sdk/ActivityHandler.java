// Stand-in for the Adjust SDK's activity handler: b runs its queued work, counted here.
package com.adjust.sdk;

public class ActivityHandler {
    public int workRuns;

    public static void b(ActivityHandler handler) {
        handler.workRuns++;
    }
}
