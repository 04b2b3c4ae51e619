/*
 * Builds the dialog only when run, reading Prompts at that moment, so localized text set before
 * then is used. Only an empty message falls back to the default; a message made of spaces is shown
 * as given. The dialog cannot be cancelled, so pressing its one button is the only way out.
 */
package common;

import android.app.AlertDialog;

import com.tiktok.appevents.Prompts;

/**
 * The update dialog (kind 1, from platform.showUpdateGameDialog): the given message, or the
 * localized update message when it is empty; its one button opens this game's store page.
 */
public final class UpdateGameDialog implements Runnable {
    public final String message;
    public final int kind;

    public UpdateGameDialog(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(platform.mActivity).setTitle(Prompts.updateTitle).setMessage(this.message.isEmpty() ? Prompts.updateMessage : this.message).setCancelable(false).setPositiveButton(Prompts.okText, (dialog, which) -> platform.showSelfMarket()).create().show();
    }
}
