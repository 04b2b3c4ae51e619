// Stand-in for the IronSource ads init: d initialises (nothing to reach here) and tells the listener.
package com.ironsource;

import android.content.Context;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

public class uj {
    public static void d(InitRequest request, Context context, InitListener listener) {
        listener.onInitSuccess();
    }
}
