// Stand-in for the Amazon ads SDK's bid request data: its slots and custom targeting; process() runs the request's work.
package ads;

import java.util.ArrayList;
import java.util.HashMap;

public class BidData {
    public final ArrayList<AdSlot> adSlots = new ArrayList<>();
    public final HashMap<String, String> customTargeting = new HashMap<>();
    public boolean copied;

    public void process() {
    }
}
