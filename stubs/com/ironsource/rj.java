// Stand-in for an IronSource internal listener: a takes a vg.
package com.ironsource;

public interface rj {
    void a(vg value);
}
