/*
 * Fetches the consent information from UserMessagingPlatform once, at construction, for the given
 * activity. It keeps one parameter object, created once and shared by every update request made
 * through this helper.
 */
package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.UserMessagingPlatform;

import params.ConsentParameters;

/**
 * The consent state of one activity: its consent information, the parameters of each update
 * request, and the requesting flag that keeps consent updates one at a time.
 */
public final class ConsentHelper {
    public final Activity activity;
    public final zzj consentInformation;
    public final ConsentParameters requestParameters = new ConsentParameters();
    public boolean requesting = false;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
}
