/*
 * A Runnable that carries one of two jobs in the same six fields, and the constructor's `mode`
 * decides which. Mode 0 shows a dialog that cannot be cancelled on an activity and saves a package
 * name to preferences. Mode 1 completes a `WorkFuture`. Unless the future is already cancelled, it
 * first records `ForegroundInfo` for a work id and starts a service for it. The fields hold
 * different types in each mode, so each cast in `run` is valid only for the constructor that built
 * the object.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;

import common.StoreDialogClickListener;

import foreground.WorkIntentFactory;

import futures.Cancellation;
import futures.WorkFuture;

import java.util.UUID;

import processor.WorkTracker;

import workstate.ForegroundPolicy;

import workutils.WorkRuntime;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object id;
    public final Object title;
    public final Object message;
    public final Object buttonText;

    /**
     * Work-mode fields are stored under unrelated names: the runtime in `buttonText`, the future
     * in `target`, the id in `id`, the info in `title` and the context in `message`. `run` casts
     * them back in that layout.
     */
    public DeferredTask(WorkRuntime runtime, WorkFuture future, UUID workId, ForegroundInfo info, Context context) {
        this.mode = 1;
        this.buttonText = runtime;
        this.target = future;
        this.id = workId;
        this.title = info;
        this.message = context;
    }

    /**
     * Dialog mode stores each argument under its matching field name; `id` holds the package name.
     */
    public DeferredTask(Activity activity, String gamePackageName, String title, String message, String buttonText) {
        this.mode = 0;
        this.target = activity;
        this.id = gamePackageName;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }


    @Override
    public void run() {
        // Any mode other than 0 takes the work path, and the constructors only ever set 0 or 1.
        switch (this.mode) {
            case 0:
                // The user cannot dismiss the dialog with back; only the positive button closes
                // it, and its listener receives this task and 1. The Builder needs the UI thread,
                // which is why callers post this task with `runOnUiThread`.
                new AlertDialog.Builder((Activity) this.target).setTitle((String) this.title).setMessage((String) this.message).setCancelable(false).setPositiveButton((String) this.buttonText, new StoreDialogClickListener(this, 1)).create().show();
                // The package name is saved as soon as the dialog is shown, without waiting for
                // the button.
                GameUtils.saveString(GameUtils.armPackageKey, (String) id);
                return;
            default:
                try {
                    // If the future is already cancelled, the foreground steps are skipped, but
                    // the future is still completed below.
                    if (!(((WorkFuture) this.target).state instanceof Cancellation)) {
                        String workId = ((UUID) this.id).toString();
                        int workState = ((WorkRuntime) this.buttonText).foregroundProcessor.getForegroundType(workId);
                        // A type of 0, or one `ForegroundPolicy` accepts, throws here. The catch
                        // below turns that into a failed future, not a started service.
                        if (workState == 0 || ForegroundPolicy.isForegroundType(workState)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkTracker) ((WorkRuntime) this.buttonText).trackerHolder).setForegroundInfo(workId, (ForegroundInfo) this.title);
                        Intent intent = WorkIntentFactory.createStartIntent((Context) this.message, workId, (ForegroundInfo) this.title);
                        ((Context) this.message).startService(intent);
                    }
                    ((WorkFuture) this.target).set(null);
                    return;
                } catch (Throwable th) {
                    ((WorkFuture) this.target).setException(th);
                    return;
                }
        }
    }
}
