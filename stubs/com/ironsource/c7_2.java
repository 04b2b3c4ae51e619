// Stand-in for an IronSource internal: b hands the value to the listener.
package com.ironsource;

public class c7_2 {
    public static void b(c7_2 owner, rj listener, vg value) {
        listener.a(value);
    }
}
