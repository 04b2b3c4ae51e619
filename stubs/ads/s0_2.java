// Stand-in for the TikTok SDK's event builder: c sets a property (value first, then key), e the value, d the contents; a returns the event.
package ads;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class s0_2 {
    public final String name;
    public final JSONObject properties = new JSONObject();

    public s0_2(String name) {
        this.name = name;
    }

    public void c(Object value, String key) {
        put(key, value);
    }

    public void d(JSONObject content) {
        put("contents", new JSONArray().put(content));
    }

    public void e(float value) {
        put("value", (double) value);
    }

    public s0_2 a() {
        return this;
    }

    private void put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
