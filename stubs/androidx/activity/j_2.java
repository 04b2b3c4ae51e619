// Stand-in for androidx's FullyDrawnReporter: b is the callback waiting for the report.
package androidx.activity;

public class j_2 {
    public Runnable b;
}
