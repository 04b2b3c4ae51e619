// Stand-in for WorkManager's foreground info: the notification id of a foreground worker.
package androidx.work;

public final class k_2 {
    public final int notificationId;

    public k_2(int notificationId) {
        this.notificationId = notificationId;
    }
}
