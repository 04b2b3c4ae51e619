// Stand-in for an IronSource internal value handed to an rj.
package com.ironsource;

public class vg {
}
