// Stand-in for the bolts task completion source: the first result, error or cancel sticks.
package com.facebook.bolts;

public class TaskCompletionSource<T> {
    public boolean done;
    public boolean cancelled;
    public T result;
    public Exception error;

    public boolean trySetResult(T value) {
        return complete(value, null, false);
    }

    public boolean trySetError(Exception e) {
        return complete(null, e, false);
    }

    public boolean trySetCancelled() {
        return complete(null, null, true);
    }

    /**
     * Completing runs no continuations here, unlike bolts, whose task then runs them.
     */
    private boolean complete(T value, Exception e, boolean cancel) {
        if (done) {
            return false;
        }
        done = true;
        result = value;
        error = e;
        cancelled = cancel;
        return true;
    }
}
