// Stand-in for WorkManager's work states: 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled.
package workstate;

public final class ForegroundPolicy {
    /** Whether the work has finished (succeeded, failed or cancelled). */
    public static boolean isForegroundType(int state) {
        return state == 3 || state == 4 || state == 6;
    }
}
