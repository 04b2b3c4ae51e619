/*
 * Base for the ad adapter tests: each test gets a fresh activity, an empty AdJniHelper.calls and a
 * null AdPlaceholder.bidPrice, so a test has no bid until it sets a price. Subclasses build
 * platform and ad adapters through the same create-then-init path, drive the main looper with idle
 * or watch, and read native calls with calls(), which returns and clears what has been recorded
 * since the last take.
 */
package com.facebook.appevents.a.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.appevents.a.cfg.AdType;
import com.facebook.appevents.ad.AdJniHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import placeholder.AdPlaceholder;

/** Adapters made as AdUtils makes them, on an activity; native calls read from AdJniHelper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    protected Activity activity;

    @Before
    public void setUpHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdJniHelper.calls.clear();
        AdPlaceholder.bidPrice = null;
    }

    protected AdPlatformAdapter platform(int platformId, String appId) {
        AdPlatformAdapter platform = AdPlatformAdapter.create(platformId);
        platform.init(activity, platformId, appId);
        return platform;
    }

    protected AdAdapter adapter(AdType type, String key, String unitId) {
        // create picks the adapter class from the type value; init gets the same value again along
        // with the key and unit id that appear in the recorded calls.
        AdAdapter adapter = AdAdapter.create(type.value);
        adapter.init(activity, key, unitId, type.value);
        return adapter;
    }

    /** The native calls since the last take. */
    protected static List<String> calls() {
        // Copied before clearing, so calls recorded later do not change the returned list.
        List<String> calls = new ArrayList<>(AdJniHelper.calls);
        AdJniHelper.calls.clear();
        return calls;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a shown rewarded ad play until it rewards. */
    protected static void watch() {
        // Closing a rewarded ad before this much main-looper time has passed gives no reward call
        // in the tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdPlaceholder.REWARD_AFTER_MS));
    }

    protected static Dialog shownAd() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the first child of the dialog's content view, the view the tests treat as the ad.
     */
    protected static void tap(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * The close callbacks are seen only once the main looper runs, so dismiss is followed by idle.
     */
    protected static void close(Dialog ad) {
        ad.dismiss();
        idle();
    }
}
