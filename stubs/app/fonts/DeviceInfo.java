// Stand-in for the Amazon ads SDK's device data: the device JSON and user agent sent with a bid request.
package app.fonts;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static DeviceInfo instance;

    public final String userAgent = System.getProperty("http.agent");

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) instance = new DeviceInfo();
        return instance;
    }

    public JSONObject getDeviceJson() {
        try {
            return new JSONObject().put("make", Build.MANUFACTURER).put("model", Build.MODEL)
                    .put("os", "Android").put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            return null;
        }
    }
}
