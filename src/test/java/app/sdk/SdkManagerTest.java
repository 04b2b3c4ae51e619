/*
 * Robolectric tests for SdkManager's consent and debug calls, observed through counters on
 * UserMessagingPlatform, the requests list of the consent information held by
 * SdkManager.consentForm, and debug flags on AppUtils and FacebookSdk. setUp sets up an
 * AppActivity before reading consentForm and clears the recorded requests; tearDown clears any
 * injected failure. The form counters are static and are never reset, so each test compares
 * against values read at its start.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.ad.AdUtils;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import consent.ConsentHelper;
import utils.AppUtils;

/**
 * SdkManager's calls from the game: consent (asked for or automatic) and debug mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Cast once in setUp; its requests list is cleared there so each test counts only its own
     * calls.
     */
    private zzj consentInfo;

    @Before
    public void setUp() {
        Robolectric.buildActivity(AppActivity.class).setup();
        consentInfo = (zzj) SdkManager.consentForm.consentInformation;
        consentInfo.requests.clear();
    }

    @After
    public void tearDown() {
        // The object is reached through the static consentForm, so a failure left set would make
        // later tests' updates fail too.
        consentInfo.failure = null;
    }

    @Test
    public void requestConsentShowsPrivacyOptionsOnceAtATime() {
        // This counter only grows across tests, so the check is relative to the count taken before
        // the call.
        int shown = UserMessagingPlatform.privacyOptionsFormsShown;
        SdkManager.requestConsent();
        assertEquals(1, consentInfo.requests.size());
        assertEquals(shown + 1, UserMessagingPlatform.privacyOptionsFormsShown);
        assertFalse(SdkManager.consentForm.requesting);
        // While a request is in flight, further calls start none.
        SdkManager.consentForm.requesting = true;
        SdkManager.requestConsent();
        assertEquals(1, consentInfo.requests.size());
    }

    @Test
    public void failedConsentUpdateShowsNoFormAndEndsTheRequest() {
        // With a failure set, the update shows no privacy options form and requesting ends false
        // again, so a later requestConsent is not blocked.
        consentInfo.failure = new FormError("offline");
        int shown = UserMessagingPlatform.privacyOptionsFormsShown;
        SdkManager.requestConsent();
        assertEquals(shown, UserMessagingPlatform.privacyOptionsFormsShown);
        assertFalse(SdkManager.consentForm.requesting);
    }

    @Test
    public void gdprCallsFromTheGameRunOnTheMainThread() {
        int consentForms = UserMessagingPlatform.consentFormsShown;
        int privacyForms = UserMessagingPlatform.privacyOptionsFormsShown;
        ConsentHelper helper = SdkManager.consentForm;
        // The three native entry points only post their work; nothing is counted until the main
        // looper is idled, after which each form counter has risen by exactly one.
        AdUtils.nativeAutoShowGDPR();
        AdUtils.nativeManualShowGDPR();
        AdUtils.nativeInitGDPRCMP("ruleset");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(consentForms + 1, UserMessagingPlatform.consentFormsShown);
        assertEquals(privacyForms + 1, UserMessagingPlatform.privacyOptionsFormsShown);
        // The helper is built only when there is none.
        assertSame(helper, SdkManager.consentForm);
        // Cleared so the next init call takes the build branch; the looper is idled again because
        // the build happens in the posted work.
        SdkManager.consentForm = null;
        AdUtils.nativeInitGDPRCMP("ruleset");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(helper, SdkManager.consentForm);
    }

    @Test
    public void debugModeSwitchesLoggingButKeepsAppEventLogging() {
        // Both debug flags follow the argument, while APP_EVENTS stays in
        // FacebookSdk.loggingBehaviors after turning debug off as well as on.
        SdkManager.setDebugMode(true);
        assertTrue(AppUtils.debugEnabled);
        assertTrue(FacebookSdk.debugEnabled);
        assertTrue(FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS));
        SdkManager.setDebugMode(false);
        assertFalse(AppUtils.debugEnabled);
        assertFalse(FacebookSdk.debugEnabled);
        assertTrue(FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS));
    }
}
