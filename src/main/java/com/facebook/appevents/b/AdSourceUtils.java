/*
 * init must run first. It keeps the activity in a static field that the other two methods use,
 * starts the Facebook SDK with SdkManager's callback, and opens an install referrer connection.
 * Once the connection is set up, a RunnableDispatcher of kind 7 is started on a new thread.
 * readInstallReferrer takes a connected client, saves its referrer to the Cocos2dxPrefsFiles
 * preferences and closes it. callFacebookApi_java switches platform's Facebook events on, using a
 * logger for the same activity.
 */
package com.facebook.appevents.b;

import android.app.Activity;
import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.callback.RunnableDispatcher;
import app.sdk.SdkManager;
import friends.FriendNameStore;
import utils.AppUtils;

/**
 * Where the install came from: starts the Facebook SDK and reads the install referrer, which is
 * stored under "install_referrer" for the Umeng channel.
 */
public abstract class AdSourceUtils {
    public static Activity activity;

    public static void init(Activity activity) {
        AdSourceUtils.activity = activity;
        FacebookSdk.sdkInitialize(activity, SdkManager.facebookCallback);
        InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // 0 is OK; the referrer is read off the calling thread.
                if (responseCode == 0) {
                    new Thread(new RunnableDispatcher(client, 7)).start();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Called once the Facebook SDK is initialised: platform's Facebook events start here.
     */
    public static void callFacebookApi_java() {
        // Uses the activity stored by init, and replaces any logger that FriendNameStore.update
        // created earlier.
        FriendNameStore.appEventsLogger = AppEventsLogger.newLogger(activity);
        FriendNameStore.facebookEventsEnabled = true;
    }

    /**
     * Reads and stores the install referrer, then closes the connection.
     */
    public static void readInstallReferrer(InstallReferrerClient client) {
        String referrer = client.getInstallReferrer().getInstallReferrer();
        AppUtils.log("installReferrer:" + referrer);
        activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit().putString("install_referrer", referrer).apply();
        client.endConnection();
    }
}
