/*
 * Captures an event name and a float value and passes both to platform.dispatchTiktokEvent when
 * run; kind is stored, but run ignores it.
 */
package com.facebook.appevents.a;

import common.platform;

/**
 * Sends one TikTok event on the UI thread (kind 1, from platform.sendTiktokEvent).
 */
public final class TiktokEventRunnable implements Runnable {
    public final String eventName;
    public final float value;
    public final int kind;

    public TiktokEventRunnable(String eventName, float value, int kind) {
        this.eventName = eventName;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        platform.dispatchTiktokEvent(this.eventName, this.value);
    }
}
