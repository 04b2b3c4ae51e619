// Stand-in for the Play Games SDK's start-up: remembers that it ran.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
