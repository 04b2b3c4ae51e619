// Stand-in for the Smaato SDK's thread helpers around a shared flag.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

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

    /** Stores the supplier's value, then releases the thread waiting on the latch. */
    @SuppressWarnings("unchecked")
    public static void d(AtomicReference<?> result, NullableSupplier<?> supplier, CountDownLatch done) {
        ((AtomicReference<Object>) result).set(supplier.get());
        done.countDown();
    }

    /** Stores the supplier's value, then raises the done flag. */
    @SuppressWarnings("unchecked")
    public static void b(AtomicReference<?> result, Supplier<?> supplier, AtomicBoolean done) {
        ((AtomicReference<Object>) result).set(supplier.get());
        done.set(true);
    }
}
