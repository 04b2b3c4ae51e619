/*
 * Carries a backoff, the delay used and the task to retry, so they can be posted together; run
 * hands all three, unchanged, to ExponentialBackoff.runRetry on whichever thread runs it.
 */
package com.facebook.appevents.internal;

import com.belvalix.iap.ExponentialBackoff;

/**
 * Posted by ExponentialBackoff.retry after the delay; kind 2, the only one posted, runs the retry.
 */
public final class RetryRunnable implements Runnable {
    public final ExponentialBackoff backoff;
    public final long delay;
    public final Runnable task;
    public final int kind;

    public RetryRunnable(ExponentialBackoff backoff, long delay, Runnable task, int kind) {
        this.backoff = backoff;
        this.delay = delay;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ExponentialBackoff.runRetry(this.backoff, this.delay, this.task);
    }
}
