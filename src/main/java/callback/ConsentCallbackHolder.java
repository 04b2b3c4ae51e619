/*
 * A UMP dismiss listener that logs any form error and then resets a shared flag on
 * SdkManager.consentForm. The reset runs whether or not the form failed.
 */
package callback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.sdk.SdkManager;
import utils.AppUtils;

/**
 * Ends a consent request (kind 21): when the form is dismissed or the update fails, requesting is
 * cleared so the next request can start.
 */
public final class ConsentCallbackHolder implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;

    public ConsentCallbackHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            AppUtils.logError("consent: " + formError.getMessage());
        }
        // With no consentForm there is nothing to reset.
        if (SdkManager.consentForm != null) {
            SdkManager.consentForm.requesting = false;
        }
    }
}
