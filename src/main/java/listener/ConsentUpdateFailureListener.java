/*
 * Keeps only the callback, so a failure takes the same path whatever the mode. The FormError from
 * the update is passed on unchanged, so the callback sees why the update failed.
 */
package listener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import callback.ConsentCallbackHolder;
import consent.ConsentHelper;

/**
 * A failed update shows no form; the request ends through the callback like a dismissed form.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentCallbackHolder callback;

    public ConsentUpdateFailureListener(ConsentHelper helper, ConsentCallbackHolder callback, int mode) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.onConsentFormDismissed(formError);
    }
}
