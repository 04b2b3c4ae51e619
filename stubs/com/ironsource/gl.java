// Stand-in for an IronSource full-screen ad: r shows it in the activity for the placement.
package com.ironsource;

import android.app.Activity;

public class gl {
    public Activity shownIn;
    public String placement;

    public static void r(gl ad, Activity activity, String placement) {
        ad.shownIn = activity;
        ad.placement = placement;
    }
}
