/*
 * Runs one of several unrelated jobs chosen by the kind fixed at construction. Each case reads
 * statics such as platform.mActivity or SdkManager.activity, which must already be set. An unknown
 * kind returns without doing anything.
 */
package app.fonts;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.ump.UserMessagingPlatform;

import app.sdk.GameUtils;
import app.sdk.SdkManager;

import common.CallNative;
import common.platform;

import k7.ChannelConfig;

import network.NetworkMonitor;

import utils.AppUtils;

/**
 * Background and UI-thread jobs picked by kind: 3 fetches the advertising id for
 * platform.requestDeviceId, 4 shows the consent privacy options form, 6 reads the network state
 * for NetworkMonitor, 8 stores that the first launch has happened.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                // The id is kept in ChannelConfig and in storage, so later requests answer at once.
                try {
                    // getAdvertisingIdInfo blocks on Play services and refuses to run on the main
                    // thread, so kind 3 must run on a background thread.
                    String googleId = AdvertisingIdClient.getAdvertisingIdInfo(platform.mActivity).getId();
                    ChannelConfig.googleId = googleId;
                    AppUtils.putString("return_googleId", googleId);
                    // Native hears of the id only on success; on any exception it gets no callback
                    // at all.
                    CallNative.nativeBulldogRequestInterstitialAdMapCallback(googleId);
                } catch (Exception e) {
                    AppUtils.logError("getGoogleId failed: " + e.getMessage());
                }
                return;
            case 4:
                // Kind 4 must run on the UI thread because the form is shown over the activity; a
                // form error is only logged.
                UserMessagingPlatform.showPrivacyOptionsForm(platform.mActivity, formError -> {
                    if (formError != null) {
                        AppUtils.logError("privacy options: " + formError.getMessage());
                    }
                });
                return;
            case 6:
                NetworkMonitor.update();
                return;
            case 8:
                // Later starts read "isNewUser_1" as 1 and are not first launches.
                SdkManager.activity.getSharedPreferences(GameUtils.prefsFileName, Context.MODE_PRIVATE).edit().putInt("isNewUser_1", 1).apply();
                return;
            default:
        }
    }
}
