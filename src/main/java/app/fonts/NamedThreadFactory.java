/*
 * Creates threads according to the kind fixed at construction: kind 0 wraps the runnable in a
 * WorkerThread, and any other kind builds a plain thread named BuglyThread- followed by a number
 * taken by getAndIncrement.
 */
package app.fonts;

import com.tencent.bugly.proguard.ak;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new WorkerThread(runnable);
            default:
                Thread thread = new Thread(runnable);
                thread.setName("BuglyThread-" + ak.d().getAndIncrement());
                return thread;
        }
    }
}
