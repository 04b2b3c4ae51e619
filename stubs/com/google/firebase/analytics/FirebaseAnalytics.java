// Stand-in for Firebase Analytics: one instance per process; its recorder a keeps logged events and the user id.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzdf;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final zzdf a = new zzdf();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
