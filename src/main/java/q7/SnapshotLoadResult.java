/*
 * An immutable carrier: every field is final and set once by the constructor. The data array is
 * stored by reference, not copied, so a later change to the caller's array shows through data.
 */
package q7;

/**
 * Outcome of a snapshot load, handed to native code by platform.loadDefaultSnapshotResult.
 */
public final class SnapshotLoadResult {
    public final boolean success;
    public final String snapshotName;
    public final String description;
    public final long playedTime;
    public final long progressValue;
    public final long timestamp;
    public final byte[] data;

    public SnapshotLoadResult(boolean success, String snapshotName, String description, long playedTime, long progressValue, long timestamp, byte[] data) {
        this.success = success;
        this.snapshotName = snapshotName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.timestamp = timestamp;
        this.data = data;
    }
}
