// Stand-in for androidx's ProcessLifecycleOwner: its started and resumed counts, whether pause
// and stop were sent, and its lifecycle registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
