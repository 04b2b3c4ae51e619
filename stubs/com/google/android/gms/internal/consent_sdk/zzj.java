// Stand-in for the UMP consent SDK's consent information: keeps each update request; with no consent server an update succeeds, unless a test has set failure.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.List;

import params.ConsentParameters;

public final class zzj implements ConsentInformation {
    public final List<ConsentParameters> requests = new ArrayList<>();
    public FormError failure;

    public void requestConsentInfoUpdate(Activity activity, ConsentParameters parameters, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        requests.add(parameters);
        if (this.failure != null) {
            failure.onConsentInfoUpdateFailure(this.failure);
        } else {
            success.onConsentInfoUpdateSuccess();
        }
    }
}
