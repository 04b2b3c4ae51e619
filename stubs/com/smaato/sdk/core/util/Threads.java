// Stand-in for the Smaato SDK's thread helpers around a shared flag.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    /** Runs the task with the flag raised, and lowers it after. */
    public static void runWithFlag(Runnable task, AtomicBoolean flag) {
        flag.set(true);
        try {
            task.run();
        } finally {
            flag.set(false);
        }
    }

    /** Runs the task only when the flag was not already raised. */
    public static void runGuardedByFlag(Runnable task, AtomicBoolean flag) {
        if (flag.compareAndSet(false, true)) {
            runWithFlag(task, flag);
        }
    }
}
