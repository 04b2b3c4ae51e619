/*
 * Runs after a consent information update succeeds and picks the form call by mode. Both calls get
 * the helper's activity and the same callback, which hears when the form is dismissed. Any mode
 * other than 0 takes the required-only path, so 1 and 2 behave alike.
 */
package listener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import callback.ConsentCallbackHolder;
import consent.ConsentHelper;

/**
 * After the consent information is updated, mode 0 (the player asked) shows the privacy options
 * form and mode 1 (automatic) shows the consent form only if it is required.
 */
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentHelper helper;
    private final ConsentCallbackHolder callback;
    private final int mode;

    public ConsentUpdateSuccessListener(ConsentHelper helper, ConsentCallbackHolder callback, int mode) {
        this.helper = helper;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (mode == 0) {
            UserMessagingPlatform.showPrivacyOptionsForm(helper.activity, callback);
        } else {
            // When consent is not required, this call shows nothing and reports to the callback at
            // once.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(helper.activity, callback);
        }
    }
}
