/*
 * Checks that TestAdManager's test switches respect the build's debuggable flag and the install
 * source. setUp builds an activity, gives it a fixed android_id, points AppContext at it and turns
 * off the Facebook and AdMob switches, because these are static and would otherwise carry over
 * between tests. debuggable() changes the flag and then calls initApplicationDebug, and the switch
 * setters depend on that call. installerPackages reaches Robolectric's static installer map by
 * reflection, so a test can choose the installer the package manager reports.
 */
package com.facebook.appevents.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import ads.AdsDebugConfig;
import ads.AppContext;

/**
 * The game's ad test switches: most need a debuggable build, Amazon's needs an install from
 * outside a store.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A fixed android_id makes any id derived from it the same on every run.
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "0123456789abcdef");
        AppContext.context = activity;
        TestAdManager.isTestFacebook = false;
        TestAdManager.isTestAdmob = false;
    }

    private void debuggable(boolean debuggable) {
        ApplicationInfo info = activity.getApplicationInfo();
        // Sets or clears only FLAG_DEBUGGABLE and leaves the other application flags as they were.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Runs after each flag change, so the setters that follow see the new value.
        TestAdManager.initApplicationDebug();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> installerPackages() throws Exception {
        // A private static field of ShadowPackageManager; the map returned is the live one, so
        // put() changes the installer reported for a package.
        Field field = ShadowPackageManager.class.getDeclaredField("packageInstallerMap");
        field.setAccessible(true);
        return (Map<String, String>) field.get(null);
    }

    @Test
    public void switchesNeedADebuggableBuild() {
        // With the flag off, both setters below leave their switches false.
        debuggable(false);
        TestAdManager.setFacebook(true);
        TestAdManager.setAdmob(true);
        assertFalse(TestAdManager.getFacebook());
        assertFalse(TestAdManager.isTestAdmob);
        debuggable(true);
        TestAdManager.setFacebook(true);
        TestAdManager.setAdmob(true);
        assertTrue(TestAdManager.getFacebook());
        // Turning AdMob on adds one test device id of 32 uppercase hex characters, and turning it
        // off empties the list again.
        assertTrue(MobileAds.requestConfiguration.testDeviceIds.get(0).matches("[0-9A-F]{32}"));
        TestAdManager.setAdmob(false);
        assertTrue(MobileAds.requestConfiguration.testDeviceIds.isEmpty());
        TestAdManager.setPangle(true);
        assertTrue(TestAdManager.getPangle());
    }

    @Test
    public void amazonTestingOnlyForInstallsFromOutsideAStore() throws Exception {
        // No installer is recorded yet, so turning Amazon on enables testing and sets log level 1;
        // turning it off gives 6.
        TestAdManager.setAmazon(true);
        assertTrue(AppContext.testEnabled);
        assertEquals(1, AdsDebugConfig.logLevel);
        TestAdManager.setAmazon(false);
        assertFalse(AppContext.testEnabled);
        assertEquals(6, AdsDebugConfig.logLevel);
        // Once the store installer is recorded, turning Amazon on still sets log level 1 but
        // leaves testing disabled.
        installerPackages().put(activity.getPackageName(), "com.android.vending");
        TestAdManager.setAmazon(true);
        assertFalse(AppContext.testEnabled);
        assertEquals(1, AdsDebugConfig.logLevel);
    }
}
