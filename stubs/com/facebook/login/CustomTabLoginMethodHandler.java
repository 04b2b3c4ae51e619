// Stand-in for the Facebook SDK's custom-tab login: a completes the request with the values returned.
package com.facebook.login;

import android.os.Bundle;

public class CustomTabLoginMethodHandler {
    public Bundle completedWith;

    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.completedWith = values;
    }
}
