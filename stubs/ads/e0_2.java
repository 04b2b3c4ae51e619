// Stand-in for the Amazon ads SDK's trace section: p() opens it, c() closes it, d is the open one.
package ads;

public final class e0_2 {
    public static Object d;

    public static void p() {
        d = new Object();
    }

    public static void c() {
        d = null;
    }
}
