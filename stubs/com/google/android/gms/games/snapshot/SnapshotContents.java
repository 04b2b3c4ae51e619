// Stand-in for a Play Games snapshot's contents: bytes in memory.
package com.google.android.gms.games.snapshot;

public final class SnapshotContents {
    private byte[] data = new byte[0];

    SnapshotContents copy() {
        SnapshotContents copy = new SnapshotContents();
        copy.data = data.clone();
        return copy;
    }

    public byte[] readFully() {
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }
}
