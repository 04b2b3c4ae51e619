/*
 * Runs a stored task through one of two Threads helpers that share an AtomicBoolean flag. Kind 0
 * picks runWithFlag, and every other kind picks runGuardedByFlag.
 */
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThreadTaskRunnable implements Runnable {
    public final int kind;

    public ThreadTaskRunnable(Runnable Task, AtomicBoolean isUiThread, int i) {
        kind = i;
        this.task = Task;
        this.isUiThread = isUiThread;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Threads.runWithFlag(task, isUiThread);
                return;
            default:
                Threads.runGuardedByFlag(task, isUiThread);
                return;
        }
    }

    /**
     * Task and flag are set once in the constructor. The flag is the caller's own object, not a
     * copy, so its state is shared with the caller.
     */
    public final Runnable task;

    public final AtomicBoolean isUiThread;
}
