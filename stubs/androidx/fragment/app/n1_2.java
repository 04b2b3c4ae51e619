// Stand-in for an androidx fragment internal: i() ends an open trace section.
package androidx.fragment.app;

public final class n1_2 {
    public static void i(Object section) {
    }
}
