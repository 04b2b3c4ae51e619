/*
 * Counts retries and runs a task after a delay that doubles with each attempt, capped at
 * maxDelayMillis. retry() refuses once the attempt budget is spent, computes the delay from the
 * current count and posts a runnable to the main looper. runRetry, reachable through the static
 * helper, logs, advances the count and runs the task. reset() starts the sequence over.
 */
package com.belvalix.iap;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class ExponentialBackoff {
    private final int maxAttempt;
    private final long baseDelayMillis;
    private final long maxDelayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int attempt = 0;

    public ExponentialBackoff(int maxAttempt, long baseDelayMillis, long maxDelayMillis) {
        this.maxAttempt = maxAttempt;
        this.baseDelayMillis = baseDelayMillis;
        this.maxDelayMillis = maxDelayMillis;
    }

    public static void runRetry(ExponentialBackoff backoff, long delay, Runnable task) {
        backoff.runRetry(delay, task);
    }

    private long calculateDelay() {
        // The attempt count is read before runRetry increments it, so the first delay equals the
        // base. With base 500 and attempt 3 this gives 500 * 8 = 4000, which is then capped by
        // maxDelayMillis.
        long delay = (long) (baseDelayMillis * Math.pow(2, attempt));
        return Math.min(delay, maxDelayMillis);
    }

    private void runRetry(long delay, Runnable task) {
        System.out.printf(Locale.getDefault(), "Retrying in %d ms (Attempt: %d/%d)%n", delay, attempt + 1, maxAttempt);
        // The increment comes after the log, so the log shows a one-based attempt number.
        attempt++;
        task.run();
    }

    public boolean canRetry() {
        return attempt < maxAttempt;
    }

    public void reset() {
        attempt = 0;
    }

    public void retry(Runnable task) {
        if (!canRetry()) {
            System.out.println("Max attempts reached. Stopping retries.");
            return;
        }

        long delay = calculateDelay();
        handler.postDelayed(new com.facebook.appevents.internal.RetryRunnable(this, delay, task, 2), delay);
    }
}
