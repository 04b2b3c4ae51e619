// Stand-in for WorkManager's work processor: the state of each work id (0 unknown) and the foreground info it was given.
package processor;

import androidx.work.ForegroundInfo;

import java.util.HashMap;
import java.util.Map;

public final class WorkTracker {
    public final Map<String, Integer> states = new HashMap<>();
    public final Map<String, ForegroundInfo> foreground = new HashMap<>();

    public int getForegroundType(String workId) {
        Integer state = states.get(workId);
        return state == null ? 0 : state;
    }

    public void setForegroundInfo(String workId, ForegroundInfo info) {
        foreground.put(workId, info);
    }
}
