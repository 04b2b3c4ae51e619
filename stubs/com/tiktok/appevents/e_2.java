// Stand-in for the TikTok SDK's app-event logger: keeps each tracked event as "name properties-json".
package com.tiktok.appevents;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public final List<String> events = new ArrayList<>();

    public void g(String eventName, String eventId, JSONObject properties) {
        events.add(eventName + " " + properties);
    }
}
