// Stand-in for the Amazon ads SDK's bid response: the bids and their targeting values (each a list of strings).
package ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BidResponse {
    public final ArrayList<AdSlot> bids = new ArrayList<>();
    public final HashMap<String, List<String>> displayTargeting = new HashMap<>();
    public final HashMap<String, List<String>> videoTargeting = new HashMap<>();
    public final HashMap<String, List<String>> responseParams = new HashMap<>();
    public boolean video;
    public String videoType;
    public int skipAfter;

    public ArrayList<AdSlot> getBids() { return bids; }

    public HashMap<String, List<String>> getDisplayTargeting() { return displayTargeting; }

    public HashMap<String, List<String>> getVideoTargeting() { return videoTargeting; }

    /** The load parameters of the bid: its creative and bid id. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("bid_html_template", DtbCommonUtils.getBidInfo(this));
        List<String> bidId = (video ? videoTargeting : displayTargeting).get(video ? "amzn_vid" : "amzn_b");
        bundle.putString("bid_identifier", bidId == null || bidId.isEmpty() ? null : bidId.get(0));
        return bundle;
    }
}
