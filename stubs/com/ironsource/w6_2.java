// Stand-in for an IronSource ad container: a.b puts the new view in place of the old one.
package com.ironsource;

import android.view.View;

public class w6_2 {
    public View oldView;
    public View newView;

    public static final class a {
        public static void b(w6_2 container, View oldView, View newView) {
            container.oldView = oldView;
            container.newView = newView;
        }
    }
}
