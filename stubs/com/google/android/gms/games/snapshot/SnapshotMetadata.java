// Stand-in for a Play Games snapshot's metadata: name, description, played time, progress and last change time.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
    private final String uniqueName;
    private String description = "";
    private long playedTime;
    private long progressValue;
    private long lastModifiedTimestamp;

    SnapshotMetadata(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    SnapshotMetadata copy() {
        SnapshotMetadata copy = new SnapshotMetadata(uniqueName);
        copy.description = description;
        copy.playedTime = playedTime;
        copy.progressValue = progressValue;
        copy.lastModifiedTimestamp = lastModifiedTimestamp;
        return copy;
    }

    public void apply(SnapshotMetadataChange change, long timestamp) {
        // Every field is overwritten here, unset ones with null or 0, whereas Play Games keeps the
        // current value of any field a change leaves unset.
        description = change.description;
        playedTime = change.playedTimeMillis;
        progressValue = change.progressValue;
        lastModifiedTimestamp = timestamp;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }
}
