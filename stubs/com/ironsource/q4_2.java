// Stand-in for an IronSource internal: c.b hands the value to the d_2 listener.
package com.ironsource;

public class q4_2 {
    public interface d_2 {
        void a(String value);
    }

    public static final class c {
        public static void b(q4_2 owner, String value, d_2 listener) {
            listener.a(value);
        }
    }
}
