/*
 * On a click, reads the target and id of the DeferredTask given at construction, casts them to an
 * activity and a package name, and passes them to AppUtils.openMarket. Whichever button is
 * pressed, the same store page opens.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;

import app.sdk.DeferredTask;
import utils.AppUtils;

/**
 * The store dialog's button (kind 1): opens the store page of the dialog's package.
 */
public final class StoreDialogClickListener implements DialogInterface.OnClickListener {
    private final DeferredTask task;

    public StoreDialogClickListener(DeferredTask task, int kind) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openMarket((Activity) task.target, (String) task.id);
    }
}
