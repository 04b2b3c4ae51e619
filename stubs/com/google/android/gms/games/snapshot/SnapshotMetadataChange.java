// Stand-in for a Play Games snapshot metadata change and its builder.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    final String description;
    /**
     * An unset time or progress stays 0 here, whereas Play Games gives null for an unset value,
     * meaning no change.
     */
    final long playedTimeMillis;
    final long progressValue;

    SnapshotMetadataChange(Builder builder) {
        this.description = builder.description;
        this.playedTimeMillis = builder.playedTimeMillis;
        this.progressValue = builder.progressValue;
    }

    public static final class Builder {
        private String description;
        private long playedTimeMillis;
        private long progressValue;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            this.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(this);
        }
    }
}
