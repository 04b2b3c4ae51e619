// Shared by the ad SDK stand-ins (it stands in for no SDK itself): the plain placeholder ad that
// shows, the main-thread delivery of the SDKs' callbacks, and the bid price that only a test sets.
package placeholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {
    /** Price of every bid the stand-ins make; null (the default) means no network bids. */
    public static Double bidPrice;
    /** A rewarded placeholder grants its reward after playing this long. */
    public static final long REWARD_AFTER_MS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** SDK callbacks arrive later, on the main thread. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A 320x50 dp banner placeholder; a tap on it runs onClick. */
    public static View banner(Context context, Runnable onClick) {
        float dp = context.getResources().getDisplayMetrics().density;
        View view = label(context, Color.rgb(46, 125, 50), onClick);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * dp), (int) (50 * dp)));
        return view;
    }

    /**
     * Shows a full-screen placeholder: a tap runs onClick, dismissing it runs onClose. With an
     * onReward it is a rewarded ad, which runs onReward once it has shown for REWARD_AFTER_MS.
     */
    public static Dialog show(Activity activity, Runnable onClick, Runnable onReward, Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(label(activity, onReward == null ? Color.rgb(21, 101, 192) : Color.rgb(239, 108, 0), onClick));
        Runnable reward = () -> {
            if (dialog.isShowing()) onReward.run();
        };
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(reward);
            onClose.run();
        });
        dialog.show();
        if (onReward != null) MAIN.postDelayed(reward, REWARD_AFTER_MS);
        return dialog;
    }

    private static View label(Context context, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
