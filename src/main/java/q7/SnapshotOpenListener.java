/*
 * Runs once a snapshot has been opened and takes result.getData(), which holds the snapshot only
 * when there was no conflict. The unique name is read before commitAndClose, because a closed
 * snapshot can no longer be used, and both outcomes report that name. A success reports code 0 and
 * an empty message. A failure reports code -1 with the exception's message, which String.valueOf
 * turns into "null" when there is none. timestamp is not written to the snapshot; it is only
 * passed through to the result.
 */
package q7;

import android.app.Activity;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smaato.sdk.core.util.SnapshotResultHandler;

/**
 * Writes the game's data into the opened snapshot and commits it with the new description, played
 * time and progress; the outcome goes to resultCallback. mode is 0 from forceSaveSnapshot and 1
 * from saveSnapshot; both commit the same way.
 */
public final class SnapshotOpenListener implements OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>> {
    public final Activity activity;
    public final String description;
    /**
     * A Long that is unboxed wherever it is passed on, so it must not be null.
     */
    public final Long playedTime;
    public final byte[] data;
    public final long progressValue;
    public final long timestamp;
    public final SnapshotResultHandler resultCallback;
    public final int mode;

    public SnapshotOpenListener(Activity activity, String description, Long playedTime, byte[] data, long progressValue, long timestamp, SnapshotResultHandler resultCallback, int mode) {
        this.activity = activity;
        this.description = description;
        this.playedTime = playedTime;
        this.data = data;
        this.progressValue = progressValue;
        this.timestamp = timestamp;
        this.resultCallback = resultCallback;
        this.mode = mode;
    }

    @Override
    public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
        Snapshot snapshot = result.getData();
        String name = snapshot.getMetadata().getUniqueName();
        // Replaces the snapshot's whole contents with data.
        snapshot.getSnapshotContents().writeBytes(this.data);
        SnapshotMetadataChange change = new SnapshotMetadataChange.Builder().setDescription(this.description).setPlayedTimeMillis(this.playedTime).setProgressValue(this.progressValue).build();
        PlayGames.getSnapshotsClient(this.activity).commitAndClose(snapshot, change)
                .addOnSuccessListener(metadata -> this.resultCallback.onResult(new SnapshotSaveResult(true, name, this.description, this.playedTime, this.progressValue, this.timestamp, this.data, 0, "")))
                .addOnFailureListener(e -> this.resultCallback.onResult(new SnapshotSaveResult(false, name, this.description, this.playedTime, this.progressValue, this.timestamp, this.data, -1, String.valueOf(e.getMessage()))));
    }
}
