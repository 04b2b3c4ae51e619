// Stand-in for the Play Games SDK's entry point: one sign-in client and one in-memory snapshots client per process.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final GamesSignInClient signInClient = new GamesSignInClient();
    private static final SnapshotsClient snapshotsClient = new SnapshotsClient();

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return signInClient;
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return snapshotsClient;
    }
}
