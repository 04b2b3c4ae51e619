// Stand-in for Firebase Analytics' measurement recorder: zza logs an event, zzd sets the user id; both are kept.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class zzdf {
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = new ArrayList<>();
    public String userId;

    public void zza(String name, Bundle params) {
        events.add(new Event(name, params));
    }

    public void zzd(String id) {
        userId = id;
    }
}
