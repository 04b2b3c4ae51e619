/*
 * One listener serves two tasks, told apart by kind, and casts the untyped result to match: an
 * AuthenticationResult for 0, an Intent for any other kind. The saved-games intent is started with
 * RC_SAVED_GAMES as its request code, so its result comes back to the activity's onActivityResult
 * under that code.
 */
package q7;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnSuccessListener;

import common.CallNative;

/**
 * Play Games success results by kind: 0 sign-in, reported to native code; 1 the saved-games
 * intent, started for a result.
 */
public final class PlayGamesSuccessListener implements OnSuccessListener<Object> {
    public static final int RC_SAVED_GAMES = 9009;
    public final Activity activity;
    public final int kind;

    public PlayGamesSuccessListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.kind == 0) {
            CallNative.nativeGameServiceLoginResult(((AuthenticationResult) result).isAuthenticated());
        } else {
            this.activity.startActivityForResult((Intent) result, RC_SAVED_GAMES);
        }
    }
}
