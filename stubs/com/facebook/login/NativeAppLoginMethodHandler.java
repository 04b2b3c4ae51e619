// Stand-in for the Facebook SDK's native-app login: a completes the request with the values returned.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public Bundle completedWith;

    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.completedWith = values;
    }
}
