// Stand-in for the Facebook SDK's device login dialog: i polls for the login result, counted
// here as there is no server.
package com.facebook.login;

public class DeviceAuthDialog {
    public int polls;

    public static void i(DeviceAuthDialog dialog) {
        dialog.polls++;
    }
}
