// Stand-in for the Bugly SDK's thread counter.
package com.tencent.bugly.proguard;

import java.util.concurrent.atomic.AtomicInteger;

public final class ak {
    private static final AtomicInteger counter = new AtomicInteger(1);

    public static AtomicInteger d() {
        return counter;
    }
}
