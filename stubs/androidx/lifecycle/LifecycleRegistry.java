// Stand-in for androidx's LifecycleRegistry: e handles an event; the events are kept in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<l_2> events = new ArrayList<>();

    public void e(l_2 event) {
        events.add(event);
    }
}
