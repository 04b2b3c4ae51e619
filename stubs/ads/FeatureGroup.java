// Stand-in for the Amazon ads SDK's named feature group: writes its properties under its name.
package ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureGroup extends Feature {
    public JSONObject properties;

    public FeatureGroup(String name) {
        super(name);
    }

    @Override
    public void populate(JSONObject json) throws JSONException {
        json.put(name, properties);
    }
}
