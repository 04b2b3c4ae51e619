/*
 * Finds the launcher class through the package manager's launch intent, builds it with that same
 * intent, and prints two state checks. Nothing is asserted, so the test fails only when a step
 * throws.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.sdk.SdkManager;

/**
 * Starts the app in its host: the launcher activity named by the manifest goes through create,
 * start and resume, and everything the app logs is printed. Debug mode is on so that the app's
 * own log lines show. Run with: mvn -q -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Set before the build so that logs from create and resume already reach standard output.
        ShadowLog.stream = System.out;
        SdkManager.setDebugMode(true);
        // A null intent here, when no activity has the launcher category, ends the run with a
        // NullPointerException on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("launcher: " + launcher.getName());
        Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().get();
        System.out.println("resumed: " + !activity.isFinishing() + ", init2 completed: " + (SdkManager.consentForm != null));
    }
}
