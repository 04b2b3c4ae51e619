/*
 * Builds a dialog that cannot be cancelled, so it closes only through a button; it uses a title, a
 * message and up to three labels. Each button's listener captures its own index, and the click is
 * passed to the GL thread before native code hears of it. For the labels Yes, No, Later and More,
 * the first three become positive, negative and neutral and report 0, 1 and 2, and More is
 * dropped. An empty array gives a dialog with no button.
 */
package common;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Shows the game's dialog on the UI thread (kind 1, from platform.showDialog). The first three
 * buttons become the positive, negative and neutral buttons; a click reports the button's index
 * to native code on the GL thread.
 */
public final class DialogRunnable implements Runnable {
    public final String title;
    public final String message;
    public final String[] buttons;
    public final int kind;

    public DialogRunnable(String title, String message, String[] buttons, int kind) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.kind = kind;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(platform.mActivity).setTitle(this.title).setMessage(this.message).setCancelable(false);
        for (int i = 0; i < this.buttons.length && i < 3; i++) {
            // A fresh copy on each pass, because the lambda needs an effectively final value.
            final int index = i;
            DialogInterface.OnClickListener listener = (dialog, which) -> Cocos2dxHelper.runOnGLThread(() -> CallNative.nativeDialogButtonClicked(index));
            if (i == 0) {
                builder.setPositiveButton(this.buttons[i], listener);
            } else if (i == 1) {
                builder.setNegativeButton(this.buttons[i], listener);
            } else {
                builder.setNeutralButton(this.buttons[i], listener);
            }
        }
        builder.create().show();
    }
}
