// Stand-in for the Facebook SDK's user-data store: a stores the given user data.
package com.facebook.appevents;

import android.os.Bundle;

public class UserDataStore {
    public static final Bundle userData = new Bundle();

    public static void a(Bundle data) {
        userData.putAll(data);
    }
}
