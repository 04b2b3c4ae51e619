// Stand-in for androidx's LifecycleRegistry: the events it handles are kept in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Only records the event; androidx's moves its state and notifies its observers.
        events.add(event);
    }
}
