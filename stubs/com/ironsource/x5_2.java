// Stand-in for an IronSource banner layout: J lays the view out with the params and keeps it.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class x5_2 {
    public View view;

    public static void J(x5_2 layout, View view, FrameLayout.LayoutParams params) {
        view.setLayoutParams(params);
        layout.view = view;
    }
}
