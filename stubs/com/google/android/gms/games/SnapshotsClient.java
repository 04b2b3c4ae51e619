// Stand-in for Play Games' snapshots client: committed snapshots are kept in memory by name; open hands out a copy.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class SnapshotsClient {
    public final Map<String, Snapshot> saved = new HashMap<>();

    public static final class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * conflictPolicy is ignored and no conflict is ever returned, unlike Play Games, which
     * resolves or reports conflicts by that policy.
     */
    public synchronized Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        Snapshot stored = saved.get(name);
        if (stored == null && !createIfNotFound) {
            return Task.forException(new IllegalStateException("snapshot not found: " + name));
        }
        return Task.forResult(new DataOrConflict<>(stored == null ? new Snapshot(name) : stored.copy()));
    }

    public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        snapshot.getMetadata().apply(change, System.currentTimeMillis());
        saved.put(snapshot.getMetadata().getUniqueName(), snapshot);
        return Task.forResult(snapshot.getMetadata());
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title).putExtra("allowAdd", allowAddButton).putExtra("allowDelete", allowDelete).putExtra("maxSnapshots", maxSnapshots));
    }
}
