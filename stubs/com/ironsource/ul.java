// Stand-in for the LevelPlay init: d initialises (nothing to reach here) and tells the listener.
package com.ironsource;

import android.content.Context;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public class ul {
    public static void d(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        listener.onInitSuccess();
    }
}
