// Stand-in for WorkManager's runtime: the processor that knows each work's state and takes its foreground info.
package workutils;

import processor.WorkTracker;

public final class WorkRuntime {
    public final WorkTracker foregroundProcessor;
    public final Object trackerHolder;

    public WorkRuntime(WorkTracker tracker) {
        this.foregroundProcessor = tracker;
        this.trackerHolder = tracker;
    }
}
