/*
 * Each lifecycle step forwards to the helpers in a fixed order around the framework call. On the
 * way in, the superclass runs first, then IAPUtils, then AdUtils. On the way out, the helpers run
 * first and the superclass runs last.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.belvalix.iap.IAPUtils;
import com.facebook.appevents.ad.AdUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.sdk.SdkManager;

/**
 * The launcher activity: starts the SDKs through SdkManager.init2 and hands its lifecycle on to
 * IAPUtils and AdUtils.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the SDKs start on an activity the framework has already
        // set up.
        SdkManager.init2(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdUtils.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IAPUtils hears only onResume and onDestroy, while AdUtils hears every step.
        IAPUtils.getInstance().onResume();
        AdUtils.onResume();
    }

    @Override
    protected void onPause() {
        AdUtils.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdUtils.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        IAPUtils.getInstance().onDestroy();
        AdUtils.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An ad that takes the back press keeps the activity open.
        if (!AdUtils.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
