/*
 * A Thread subclass whose only change is the fixed name "WorkerThread", which shows in thread
 * dumps.
 */
package app.fonts;

/**
 * The thread the font executor runs its work on.
 */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(runnable, "WorkerThread");
    }
}
