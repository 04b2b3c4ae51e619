// Stand-in for Play services' advertising id client: with no Play services here, the id is a random UUID made once per process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        // Unlike Play services, this never throws, even on the main thread.
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return ID;
        }
    }
}
