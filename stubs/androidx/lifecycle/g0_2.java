// Stand-in for androidx's ProcessLifecycleOwner: a started count, b resumed count, c pause
// sent, d stop sent, f its lifecycle registry.
package androidx.lifecycle;

public class g0_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry();
}
