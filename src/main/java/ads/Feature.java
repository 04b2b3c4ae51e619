/*
 * Base for named features that write their settings into a JSON object, plus shared type constants
 * and a static "supports" group built when the class loads. The group's tel flag is true only if
 * the app holds the call permission and the device has a phone radio; the other four flags are
 * always false.
 */
package ads;

import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Feature {

    public final String name;

    public static final FeatureType typeOne = new FeatureType(1);
    public static final FeatureType typeTwo = new FeatureType(2);
    public static final FeatureType typeFive = new FeatureType(5);
    public static final FeatureType typeFour = new FeatureType(4);
    public static final FeatureType typeThree = new FeatureType(3);

    public static final FeatureGroup supportedFeatures;

    static {
        boolean telSupported = true;
        FeatureGroup group = new FeatureGroup("supports");
        JSONObject properties = group.properties = new JSONObject();
        try {
            try {
                // Phone links need the call permission and a device with a phone radio
                if (AppContext.context.checkSelfPermission("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED
                        || ((TelephonyManager) AppContext.context.getSystemService("phone")).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    telSupported = false;
                }
            } catch (RuntimeException e) {
                // A null app context at class load also throws in the check above and lands here,
                // so tel is then false.
                Logger2.logException(2, 1, "Fail to execute isTelSupported method", e);
                telSupported = false;
            }
            properties.put("tel", telSupported);
            group.properties.put("sms", false);
            group.properties.put("calendar", false);
            group.properties.put("storePicture", false);
            group.properties.put("inlineVideo", false);
        } catch (Exception e) {
            // A JSONException from any put lands here, leaving the group with only the properties
            // added before it.
            e.printStackTrace();
        }
        supportedFeatures = group;
    }

    public Feature(String str) {
        this.name = str;
    }

    public abstract void populate(JSONObject jSONObject) throws JSONException;
}
