/*
 * Captures the two ids at construction and passes them to platform.setUpTiktokSdk when run; kind
 * is stored, but run does not branch on it.
 */
package com.facebook.appevents;

import common.platform;

/**
 * Sets up the TikTok SDK on the UI thread (kind 1, from platform.initTiktokSDK).
 */
public final class TiktokSetupRunnable implements Runnable {
    public final String appId;
    public final String tiktokAppId;
    public final int kind;

    public TiktokSetupRunnable(String appId, String tiktokAppId, int kind) {
        this.appId = appId;
        this.tiktokAppId = tiktokAppId;
        this.kind = kind;
    }

    @Override
    public void run() {
        platform.setUpTiktokSdk(this.appId, this.tiktokAppId);
    }
}
