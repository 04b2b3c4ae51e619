// Stand-in for the Facebook SDK's tooltip popup: a is its delayed dismiss.
package com.facebook.login.widget;

public class ToolTipPopup {
    public boolean dismissed;

    public static void a(ToolTipPopup popup) {
        popup.dismissed = true;
    }
}
