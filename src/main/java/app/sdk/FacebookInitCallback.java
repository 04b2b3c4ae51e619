/*
 * Once the Facebook SDK reports that it has initialized, this turns on automatic event logging and
 * auto-init and fully initializes the SDK. It then notifies `SdkManager.facebookStarter` if one is
 * set and finally calls into `AdSourceUtils`.
 */
package app.sdk;

import com.facebook.FacebookSdk;
import com.facebook.appevents.b.AdSourceUtils;

import utils.AppUtils;

public final class FacebookInitCallback implements FacebookSdk.InitializeCallback {
    @Override
    public final void onInitialized() {
        AppUtils.log("onInitialized");
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookStarter starter = SdkManager.facebookStarter;
        // `facebookStarter` starts as null, so nothing is notified until some code assigns it.
        if (starter != null) {
            starter.startFb();
        }
        AdSourceUtils.callFacebookApi_java();
    }
}
