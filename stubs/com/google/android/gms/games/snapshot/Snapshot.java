// Stand-in for a Play Games snapshot: its metadata and contents.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    /**
     * Play Games' Snapshot is an interface; this stub builds one from a name.
     */
    public Snapshot(String name) {
        this(new SnapshotMetadata(name), new SnapshotContents());
    }

    private Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public Snapshot copy() {
        return new Snapshot(metadata.copy(), contents.copy());
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
