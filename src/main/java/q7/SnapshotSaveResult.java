/*
 * Carries a save outcome; every field is final. From SnapshotOpenListener, a success has errorCode
 * 0 and an empty errorMessage, and a failure has errorCode -1. Either way, the name, description,
 * times, progress and data are those of the save attempt, and data refers to the caller's array.
 */
package q7;

/**
 * Outcome of a snapshot save, handed to native code by platform.saveSnapshotResult and
 * forceSaveSnapshotResult.
 */
public final class SnapshotSaveResult {
    public final boolean success;
    public final String snapshotName;
    public final String description;
    public final long playedTime;
    public final long progressValue;
    public final long timestamp;
    public final byte[] data;
    public final int errorCode;
    public final String errorMessage;

    public SnapshotSaveResult(boolean success, String snapshotName, String description, long playedTime, long progressValue, long timestamp, byte[] data, int errorCode, String errorMessage) {
        this.success = success;
        this.snapshotName = snapshotName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.timestamp = timestamp;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
