/*
 * Robolectric tests that drive GameUtils' static calls against a freshly set-up AppActivity and
 * check the effects through shadows: started activities and services, the latest alert dialog, and
 * the Cocos2dxPrefsFiles preferences. The static fields GameUtils.uuid and GameUtils.adParameters
 * outlive a single test, so tests reset them before use. The last test runs DeferredTask directly
 * against a WorkTracker and checks its future, its foreground record and the service it starts.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.work.ForegroundInfo;

import com.tiktok.appevents.Prompts;

import futures.WorkFuture;

import java.util.UUID;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import processor.WorkTracker;
import workutils.WorkRuntime;

/**
 * GameUtils' calls from the game after the start: launchApp, the random id and the ad parameters;
 * and DeferredTask's foreground-work mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {
    /**
     * Rebuilt by setUp for every test; the started-activity and started-service checks read this
     * instance's shadow, so they depend on GameUtils' calls landing on the most recently set-up
     * activity.
     */
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The file the tests read GameUtils' saved values from; the store-dialog test finds the
     * missing package name here under GameUtils.armPackageKey.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
    }

    @Test
    public void launchAppStartsTheLauncherActivityOfAnInstalledPackage() {
        // The package and a launcher ResolveInfo are registered for an ACTION_MAIN,
        // CATEGORY_LAUNCHER intent limited to that package, so a started component of
        // com.other.game.Main shows launchApp used that lookup, and the null dialog shows the
        // store path was skipped.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.game";
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.other.game";
        launcher.activityInfo.name = "com.other.game.Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game"), launcher);
        GameUtils.launchApp("com.other.game");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.other.game.Main", started.getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void launchAppOffersTheStoreForAMissingPackage() {
        // Nothing is installed under this name, so launchApp takes the store path: a dialog with
        // the Prompts texts, and the package name saved under armPackageKey before any button is
        // pressed.
        GameUtils.launchApp("com.missing.game");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Prompts.storeTitle, shadowOf(dialog).getTitle().toString());
        assertEquals(Prompts.storeMessage, shadowOf(dialog).getMessage().toString());
        assertEquals("com.missing.game", prefs().getString(GameUtils.armPackageKey, ""));
        // The click's work is posted, so the main looper is idled before reading the started
        // activity, whose data is the market details URI for the same package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.missing.game"), store.getData());
    }

    @Test
    public void randomUuidIsKeptAcrossRestarts() {
        // Clearing the field makes getRandomUuid skip its in-memory value; after the second clear
        // it still returns the first value, so the id is kept outside the field and survives a
        // restart.
        GameUtils.uuid = "";
        String uuid = GameUtils.getRandomUuid();
        // Exactly 50 characters, digits and lowercase letters only.
        assertTrue(uuid.matches("[0-9a-z]{50}"));
        assertEquals(uuid, GameUtils.getRandomUuid());
        GameUtils.uuid = "";
        assertEquals(uuid, GameUtils.getRandomUuid());
    }

    @Test
    public void adParameterIsReadFromStorageAndMissingKeysGiveEmpty() {
        // Reset first so the lookup cannot hit values left by another test; the JSON then exists
        // only in saved storage under adParameters, and a key it lacks yields an empty string
        // rather than null.
        GameUtils.adParameters = new JSONObject();
        GameUtils.saveString("adParameters", "{\"reward\":\"5\"}");
        assertEquals("5", GameUtils.getAdParameter("reward"));
        assertEquals("", GameUtils.getAdParameter("missing"));
    }

    @Test
    public void foregroundWorkStartsOnlyForUnfinishedWork() {
        // The id gets state 2 in tracker.states; with that state DeferredTask completes the future
        // with no exception, records the ForegroundInfo with notification id 7 in
        // tracker.foreground and starts a service whose KEY_WORKSPEC_ID extra is the id.
        WorkTracker tracker = new WorkTracker();
        UUID running = UUID.randomUUID();
        tracker.states.put(running.toString(), 2);
        WorkFuture started = new WorkFuture();
        new DeferredTask(new WorkRuntime(tracker), started, running, new ForegroundInfo(7), activity).run();
        assertTrue(started.done);
        assertNull(started.exception);
        assertEquals(7, tracker.foreground.get(running.toString()).notificationId);
        assertEquals(running.toString(), shadowOf(activity).getNextStartedService().getStringExtra("KEY_WORKSPEC_ID"));
        // Unknown work fails the future; a cancelled future starts nothing.
        WorkFuture unknown = new WorkFuture();
        // A fresh random id has no entry in tracker.states, which is what makes this run end the
        // future with IllegalStateException.
        new DeferredTask(new WorkRuntime(tracker), unknown, UUID.randomUUID(), new ForegroundInfo(8), activity).run();
        assertTrue(unknown.exception instanceof IllegalStateException);
        // Cancelled before run but with the known id: the future still reports done, and since the
        // earlier started service was already taken by getNextStartedService, a null here shows
        // this run started none.
        WorkFuture cancelled = new WorkFuture();
        cancelled.cancel();
        new DeferredTask(new WorkRuntime(tracker), cancelled, running, new ForegroundInfo(9), activity).run();
        assertTrue(cancelled.done);
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
