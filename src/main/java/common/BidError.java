package common;

import android.app.AlertDialog;

import com.tiktok.appevents.p_2;

/**
 * The update dialog (kind 1, from platform.showUpdateGameDialog): the given message, or the
 * localized update message when it is empty; its one button opens this game's store page.
 */
public final class BidError implements Runnable {
    public final String message;
    public final int kind;

    public BidError(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(platform.mActivity).setTitle(p_2.c).setMessage(this.message.isEmpty() ? p_2.g : this.message).setCancelable(false).setPositiveButton(p_2.f, (dialog, which) -> platform.showSelfMarket()).create().show();
    }
}
