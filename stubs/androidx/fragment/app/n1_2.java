// Stand-in for an androidx fragment internal: i() ends an open trace section; for an int code,
// i() gives the code itself and d() compares two codes.
package androidx.fragment.app;

public final class n1_2 {
    public static void i(Object section) {
    }

    public static int i(int code) {
        return code;
    }

    public static boolean d(int code, int other) {
        return code == other;
    }
}
