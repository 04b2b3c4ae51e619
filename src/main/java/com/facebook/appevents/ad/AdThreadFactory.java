/*
 * Thread factory that delegates every thread to AdUtils.newAdThread, so an executor built with it
 * gets whatever setup that method gives its threads.
 */
package com.facebook.appevents.ad;

import java.util.concurrent.ThreadFactory;

public final class AdThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return AdUtils.newAdThread(runnable);
    }
}
