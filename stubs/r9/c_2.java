// Stand-in for the TikTok Business SDK's entry point: initializeSdk creates the event logger c, and e tracks a built event through it; before that, events are dropped.
package r9;

import android.content.Context;

import ads.s0_2;

import com.tiktok.appevents.e_2;

public final class c_2 {
    public static e_2 c;

    public static void initializeSdk(Context context, String appId, String tiktokAppId) {
        if (c == null) {
            c = new e_2();
        }
    }

    public static void e(s0_2 event) {
        if (c != null) {
            c.g(event.name, null, event.properties);
        }
    }
}
