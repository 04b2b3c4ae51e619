// Stand-in for WorkManager's foreground info: the notification id of a foreground worker.
package androidx.work;

public final class ForegroundInfo {
    public final int notificationId;

    /**
     * No Notification is taken, unlike WorkManager's, whose constructors require one.
     */
    public ForegroundInfo(int notificationId) {
        this.notificationId = notificationId;
    }
}
