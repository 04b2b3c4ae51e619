// Stand-in for bolts' Task: only the bodies of its call and delay runnables.
package com.facebook.bolts;

import java.util.concurrent.Callable;

public class Task {
    /** A task call: the cancel, the callable's result or its error completes the source. */
    public static <T> void a(CancellationToken token, TaskCompletionSource<T> source, Callable<T> callable) {
        if (token != null && token.isCancellationRequested()) {
            source.trySetCancelled();
            return;
        }
        try {
            source.trySetResult(callable.call());
        } catch (Exception e) {
            source.trySetError(e);
        }
    }

    public static final class Companion {
        /** The end of a delay: completes the source with no result. */
        public static void f(TaskCompletionSource<?> source) {
            source.trySetResult(null);
        }
    }
}
