// Stand-in for the Amazon ads SDK's trace section: p() opens it, c() closes it, d is the open one;
// e() reports a failed step and r() tells an empty text.
package ads;

import android.util.Log;

public final class e0_2 {
    public static Object d;

    public static void p() {
        d = new Object();
    }

    public static void c() {
        d = null;
    }

    public static void e() {
        Log.w("DTB", "step failed");
    }

    public static boolean r(String s) {
        return s == null || s.isEmpty();
    }
}
