// Stand-in for the Smaato VAST event tracker: c fires a tracking url; with no server here, the
// fired urls are kept.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import java.util.ArrayList;
import java.util.List;

public class VastEventTracker {
    public final List<String> firedUrls = new ArrayList<>();

    public static void c(VastEventTracker tracker, Tracking tracking, PlayerState state) {
        tracker.firedUrls.add(tracking.url);
    }
}
