/*
 * Starts the IronSource SDK once the shared platform setup has run.
 */
package com.facebook.appevents.a.adapter.iron_source;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.ironsource.mediationsdk.IronSource;

/**
 * The IronSource platform: starts the IronSource SDK with the app key when the game gave one,
 * else with the app id.
 */
public class AdAdapterIronSource extends AdPlatformAdapter {
    @Override
    public void init(Activity activity, int platformId, String appId) {
        super.init(activity, platformId, appId);
        // appKey is read after super.init, so the value the base setup leaves is used; when it is
        // null, appId goes to the SDK instead.
        IronSource.init(activity, appKey != null ? appKey : appId);
    }
}
