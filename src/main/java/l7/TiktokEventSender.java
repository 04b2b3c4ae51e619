/*
 * All the work happens in the constructor, which passes the activity and both ids to
 * c_2.initializeSdk; the object holds no state of its own.
 */
package l7;

import android.app.Activity;

import r9.c_2;

/**
 * Sets up the TikTok SDK for the game's app ids; platform.setUpTiktokSdk creates it once, and
 * TikTok events are sent only after that.
 */
public final class TiktokEventSender {
    public TiktokEventSender(Activity activity, String appId, String tiktokAppId) {
        c_2.initializeSdk(activity, appId, tiktokAppId);
    }
}
