/*
 * Each instance serves one kind, and only the callback matching that kind does useful work:
 * onComplete acts for 12 and 20, onSuccess assumes the kind-23 snapshot result, onFailure acts for
 * 21, 24, 25 and 26, and onAttributionChanged only logs. Results reach native through CallNative,
 * or reach the snapshot flow through resultCallback, which must be non-null for kinds 23 to 26.
 */
package attribution;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.SnapshotResultHandler;

import common.CallNative;

import q7.SnapshotLoadResult;
import q7.SnapshotSaveResult;

import utils.AppUtils;

/**
 * One listener class for several Task results, picked by kind: 12 Remote Config fetch done,
 * 20 sign-in status, 21 sign-in failed, 22 saved-games UI failed, 23 and 24 snapshot load opened or
 * failed, 25 and 26 force-save and save failed, 18 Adjust attribution changed. Kinds 23 to 26 hand their result to resultCallback.
 */
public final class AttributionListener implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnAttributionChangedListener {
    public final int kind;
    public final SnapshotResultHandler resultCallback;

    /**
     * For kinds that need no resultCallback; resultCallback stays null.
     */
    public AttributionListener(int kind) {
        this(null, kind);
    }

    public AttributionListener(SnapshotResultHandler resultCallback, int kind) {
        this.resultCallback = resultCallback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (this.kind == 12) {
            // Native code is told either way, so it does not wait for a failed fetch.
            CallNative.nativeRemoteConfigFetchComplete();
        } else if (this.kind == 20) {
            // Login counts only when the task succeeded and the result says authenticated. Because
            // && stops early, getResult is never called on a failed task, where it would throw.
            CallNative.nativeGameServiceLoginResult(task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // kind 23: the snapshot opened for loading is read whole and reported.
        Snapshot snapshot = ((SnapshotsClient.DataOrConflict<Snapshot>) result).getData();
        SnapshotMetadata metadata = snapshot.getMetadata();
        // readFully loads the whole contents into memory; the true flag marks a successful load.
        this.resultCallback.onResult(new SnapshotLoadResult(true, metadata.getUniqueName(), metadata.getDescription(), metadata.getPlayedTime(), metadata.getProgressValue(), metadata.getLastModifiedTimestamp(), snapshot.getSnapshotContents().readFully()));
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure is logged with its kind, whichever branch follows.
        AppUtils.logError("Play Games call failed (" + this.kind + "): " + e.getMessage());
        switch (this.kind) {
            case 21:
                CallNative.nativeGameServiceLoginResult(false);
                return;
            case 24:
                // A failed load still reaches the handler, as a false result with empty fields and
                // no bytes.
                this.resultCallback.onResult(new SnapshotLoadResult(false, "", "", 0L, 0L, 0L, new byte[0]));
                return;
            case 25:
            case 26:
                // Save failures carry -1 and the exception message. String.valueOf turns a null
                // message into the text "null" rather than passing null.
                this.resultCallback.onResult(new SnapshotSaveResult(false, "", "", 0L, 0L, 0L, new byte[0], -1, String.valueOf(e.getMessage())));
                return;
            // Other kinds, such as 22, are only logged.
            default:
        }
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        AppUtils.log("attribution:" + attribution);
    }
}
