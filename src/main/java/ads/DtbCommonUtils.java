/*
 * Static helpers that build ad bid requests and read bid responses, plus privacy, device, network
 * and logging utilities. buildBidRequest is the central path. It gathers app and device data from
 * AdStorage, DeviceInfo and AppContext, adds slot descriptions and the caller's parameters, and
 * fills a "pj" object from a stored template of custom attribute names. Along the way it writes
 * several custom attributes into AppContext. getMediationName caches its answer in a static field
 * that getSdkVersion reuses, so the SDK tag stays fixed after the first non-null result. The other
 * methods share small null-safe string and map checks.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.n1_2;

import browser.CustomTabs;

import config.FeatureFlags;

import app.fonts.DeviceInfo;

import logging.Logger2;

import util.MapUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DtbCommonUtils {
    /**
     * Extra gate for logCaller; while it is false, every trace method does nothing whatever the
     * log level.
     */
    public static boolean debugEnabled;
    /**
     * Holds the result of getMediationName once set; while it is non-null, that method returns it
     * without probing classes or attributes.
     */
    public static String cachedMediationName;
    public static final Object unusedLock = null;
    /**
     * Each trace method passes this through n1_2.i and compares the result with its own threshold.
     */
    public static int logLevel = 5;

    /**
     * Script names that getScriptHost may be asked about; only "omsdk-v1.js" gets its own
     * versioned path there.
     */
    public static final String[] omsdkScriptFiles = new String[]{"aps-mraid.js", "dtb-m.js", "omsdk-v1.js"};

    /**
     * Reads the GPP string and section ids from preferences under their IAB keys. Values are read
     * through getAll, so a stored non-String yields nothing rather than a cast error. Any runtime
     * failure is logged and the map built so far is returned, so callers always get a map,
     * possibly empty.
     */
    public static HashMap getGppParams(SharedPreferences sharedPreferences) {
        HashMap hashMap = new HashMap();
        try {
            Object string;
            Object obj = "";
            Object string2 = sharedPreferences.contains("IABGPP_HDR_GppString") ? sharedPreferences.getAll().get("IABGPP_HDR_GppString") : obj;
            if ((string2 instanceof String) && !isEmptyString((String) string2)) {
                hashMap.put("gpp", (String) string2);
            }

            if (sharedPreferences.contains("IABGPP_GppSID")) {
                string = sharedPreferences.getAll().get("IABGPP_GppSID");
            } else {
                string = obj;
            }

            if ((string instanceof String) && !isEmptyString((String) string)) {
                // Section ids are the numbers found in the stored string
                JSONArray jSONArray = new JSONArray();
                // Example: a stored "2_7" gives the matches "2" and "7". The pattern has no
                // groups, so groupCount is 0 and only group 0 is added, giving [2,7]. A digit run
                // too long for an int makes parseInt throw, and the outer catch then returns a map
                // without gpp_sid.
                Matcher matcher = Pattern.compile("\\d+").matcher((String) string);
                while (matcher.find()) {
                    for (int i = 0; i <= matcher.groupCount(); i++) {
                        jSONArray.put(Integer.parseInt(matcher.group(i)));
                    }
                }
                if (jSONArray.length() > 0) {
                    hashMap.put("gpp_sid", jSONArray);
                }
            }
            return hashMap;
        } catch (RuntimeException e) {
            Logger2.logException(2, 1, "Fail to get Global privacy platform params from shared preference", e);
            return hashMap;
        }
    }

    /**
     * Returns a copy marked as copied. Null slots are left out of the copy, and targeting entries
     * are copied one by one.
     */
    public static BidData copyBidRequest(BidData bidData) {
        BidData bidData2 = new BidData();
        // The copy is shallow: the same AdSlot objects go into the new list, not clones. A null or
        // empty source list leaves the new request's own list as constructed.
        ArrayList arrayList = bidData.adSlots;
        if (arrayList != null && arrayList.size() != 0) {
            ArrayList arrayList2 = bidData2.adSlots;
            arrayList2.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object obj = (AdSlot) it.next();
                if (obj != null) {
                    arrayList2.add(obj);
                }
            }
        }
        // Keys and values are shared in the same way, and a null or empty source map leaves the
        // copy's map as constructed.
        HashMap hashMap = bidData.customTargeting;
        if (!isMapEmpty(hashMap)) {
            HashMap hashMap2 = bidData2.customTargeting;
            hashMap2.clear();
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                hashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        bidData2.copied = true;
        return bidData2;
    }

    /**
     * Walks the current thread's stack to pick the frame that called a trace method, then reads
     * that frame's class, method and line.
     */
    public static void logCaller() {
        if (debugEnabled && debugEnabled) {
            StackTraceElement stackTraceElement = null;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null) {
                int i = 0;
                while (i < stackTrace.length) {
                    String className = stackTrace[i].getClassName();
                    // Platform frames from the dalvik and java packages are passed over. Example:
                    // with two platform frames before logCaller, the first other frame is index 2
                    // (logCaller), so index 4 is the frame that called the trace method.
                    if (className.startsWith("dalvik") || className.startsWith("java")) {
                        i++;
                    } else {
                        // Skip two frames past the first application frame when possible
                        i += 2;
                        if (i < stackTrace.length) {
                            stackTraceElement = stackTrace[i];
                        } else {
                            // Too few frames remain past the first application frame, so that
                            // frame itself is used.
                            stackTraceElement = stackTrace[i - 2];
                        }
                        break;
                    }
                }
            }
            if (stackTraceElement != null) {
                stackTraceElement.getClassName();
                stackTraceElement.getMethodName();
                stackTraceElement.getLineNumber();
            }
        }
    }

    /**
     * Each of the five trace methods calls logCaller only when n1_2.i(logLevel) is at or below
     * that method's threshold.
     */
    public static void traceDebugLevel() {
        if (n1_2.i(logLevel) <= 3) {
            logCaller();
        }
    }

    public static void traceVerboseLevel() {
        if (n1_2.i(logLevel) <= 4) {
            logCaller();
        }
    }

    public static void traceInfoLevel() {
        if (n1_2.i(logLevel) <= 5) {
            logCaller();
        }
    }

    public static void traceWarnLevel() {
        if (n1_2.i(logLevel) <= 2) {
            logCaller();
        }
    }

    public static void traceErrorLevel() {
        if (n1_2.i(logLevel) <= 2) {
            logCaller();
        }
    }

    /**
     * Returns HTML that loads the winning creative. The template comes from remote config key
     * "creative", with the inline default. Its eight placeholders take slots, bid id, host, a
     * fixed false, the video flag, dc, skipAfter and video type. Video responses read amzn_vid
     * from video targeting; others read amzn_b from display targeting. A missing list leaves that
     * value empty. No bids, or any cast or other runtime failure, yields an empty string overall.
     */
    public static String getBidInfo(BidResponse bidResponse) {
        try {
            if (bidResponse.getBids().size() == 0) {
                return "";
            }
            HashMap f;
            List list;
            if (bidResponse.video) {
                f = bidResponse.getVideoTargeting();
                list = (List) f.get("amzn_vid");
            } else {
                f = bidResponse.getDisplayTargeting();
                list = (List) f.get("amzn_b");
            }
            String bidId = (list != null && list.size() != 0) ? (String) list.get(0) : "";
            List list2 = (List) f.get("amzn_h");
            String host = (list2 != null && list2.size() != 0) ? (String) list2.get(0) : "";
            List list3 = (List) f.get("amznslots");
            String slots = (list3 != null && list3.size() != 0) ? (String) list3.get(0) : "";
            HashMap hashMap = bidResponse.responseParams;
            String str4 = "";
            String str5 = "dc";
            // dc comes from the raw response parameters rather than from targeting, and only its
            // first element is used.
            if (hashMap.containsKey(str5) && ((List) hashMap.get(str5)).size() != 0) {
                str4 = (String) ((List) hashMap.get(str5)).get(0);
            }
            String str6 = "";
            if (!isEmptyString(bidResponse.videoType)) {
                str6 = bidResponse.videoType;
            }
            return String.format(RemoteConfig.getString("creative",
                    "<div style=\"display:inline-block\"><div id=\"__dtbAd__\" style=\"overflow:hidden;\"><!--Placeholder for the Ad --></div><script type=\"text/javascript\">amzn.dtb.loadAd(\"%s\", \"%s\", \"%s\", %s, {isv: %s, dc: \"%s\", skipafter: %s, vtype: \"%s\"});</script></div>",
                    "templates"), slots, bidId, host, "false", Boolean.valueOf(bidResponse.video), str4, Integer.valueOf(bidResponse.skipAfter), str6);
        } catch (RuntimeException e) {
            Logger2.logException(1, 1, "Fail to execute getBidInfo method", e);
            return "";
        }
    }

    /**
     * Returns a host and path ending in a slash. Only "omsdk-v1.js" gets a path carrying the SDK
     * build's script version; every other name, including the other two script files, maps to one
     * fixed host. Example: version X yields a path ending in omsdk/X/, because the check below
     * appends the missing slash.
     */
    public static String getScriptHost(String str) {
        StringBuilder stringBuilder;
        if ("omsdk-v1.js".equals(str)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("video-player.aps.amazon-adsystem.com/static/omsdk/");
            stringBuilder.append(SdkBuildInfo.omSdkVersion);
            str = stringBuilder.toString();
        } else {
            str = "c.amazon-adsystem.com/";
        }
        if (!str.endsWith("/")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append("/");
            str = stringBuilder.toString();
        }
        return str;
    }

    /**
     * Loads the named class and reads its static version-code field by reflection, passing null as
     * the instance because the field is static. Every failure, whether a missing class or field or
     * refused access, ends in traceErrorLevel and a null result, so callers must handle null.
     */
    public static Integer getPlayServicesVersion(String str) {
        try {
            Class cls = Class.forName(str);
            str = "GOOGLE_PLAY_SERVICES_VERSION_CODE";
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            if (declaredField.isAccessible()) {
                return (Integer) declaredField.get(null);
            }
            traceErrorLevel();
            return null;
        } catch (NoSuchFieldException | SecurityException unused) {
            traceErrorLevel();
        } catch (IllegalArgumentException e) {
            e.getMessage();
            traceErrorLevel();
        } catch (IllegalAccessException e) {
            e.getMessage();
            traceErrorLevel();
        } catch (ClassNotFoundException unused3) {
            traceErrorLevel();
            return null;
        }
        return null;
    }

    /**
     * Builds the request parameter map in four layers merged in order: base app and device fields,
     * the slots array, the caller's parameters, and the pj object. Each layer is added with
     * putAll, so a caller key equal to a base key or to "slots" replaces it. list must be non-null
     * and hold only AdSlot objects. The method also writes framework, autoRefresh and possibly
     * other custom attributes into AppContext.
     */
    public static HashMap buildBidRequest(Context context, ArrayList list, HashMap hashMap, boolean z) {
        HashMap hashMap2 = new HashMap();
        HashMap hashMap3 = MapUtils.mapOf("isDTBMobile", "true");
        hashMap3.put("appId", AppContext.appId);
        hashMap3.put("adsdk", getSdkVersion());
        AdStorage.getInstance();
        String str = (String) AdStorage.getValue(String.class, "amzn-dtb-idfa");
        // idfa is sent only when non-empty, while ad-id below is sent whenever it is non-null,
        // even if empty.
        if (!isEmptyString(str)) {
            hashMap3.put("idfa", str);
        }
        Boolean g = AdStorage.getInstance().getOptOut();
        // oo is sent as "true" or "false" only when an opt-out choice has been stored.
        if (g != null) {
            hashMap3.put("oo", Boolean.toString(g.booleanValue()));
        }
        JSONObject l = DeviceInfo.getInstance().getDeviceJson();
        if (l != null) {
            hashMap3.put("dinfo", l);
        }
        String str2 = DeviceInfo.getInstance().userAgent;
        if (str2 != null) {
            hashMap3.put("ua", str2);
        }
        hashMap3.put("pkg", AppInfo.getInstance(context).data);
        AdStorage.getInstance();
        String str3 = (String) AdStorage.getValue(String.class, "amzn-dtb-ad-id");
        if (str3 != null) {
            hashMap3.put("ad-id", str3);
        }
        if (AppContext.testEnabled) {
            hashMap3.put("isTest", "true");
        }
        if (AppContext.geoLocationEnabled) {
            // This exception is not caught here, so enabling geolocation before the app context is
            // set makes the whole request build fail.
            if (AppContext.context == null) {
                n1_2.i(logLevel);
                throw new IllegalArgumentException("unable to initialize DtbGeoLocation without setting app context");
            }
            String str4 = null;
            if (FeatureFlags.geoLocation.isEnabled()) {
                Location location = null;
                try {
                    AdStorage adStorage = AdStorage.getInstance();
                    if (adStorage != null) {
                        int i = adStorage.getLocationMode();
                        float accuracy;
                        synchronized (adStorage) {
                            Float f2 = (Float) AdStorage.getValue(Float.class, "amzn-dtb-privacy-location-accuracy-in-meters");
                            // With no stored accuracy, Float.MAX_VALUE makes the
                            // last-known-location branch below always fail its accuracy check.
                            accuracy = f2 == null ? Float.MAX_VALUE : f2;
                        }
                        long e = AdStorage.getInstance().getCheckInTtl();
                        AdStorage.getInstance();
                        long d = AdStorage.getLastCheckInTime();
                        // Without the remote TTL feature a fixed two-day window applies
                        if (!RemoteConfig.getInstance().isFeatureEnabled("config_check_in_ttl_feature_v2", true)) {
                            e = 172800000L;
                        }
                        // A location is looked up only while the last check-in is within the TTL
                        // window and fine or coarse location permission is granted.
                        if (System.currentTimeMillis() - d <= e && (AppContext.context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || AppContext.context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                            int i2 = n1_2.i(i);
                            if (i2 != 1) {
                                if (i2 == 2) {
                                    // Mode value 2 asks GeoLocator for a location using the stored
                                    // accuracy.
                                    location = GeoLocator.getLocation(accuracy);
                                }
                            } else if (!(accuracy > ((AppContext.context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ? 1.0f : AppContext.context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED ? 2000.0f : 0.0f)))) {
                                // Reached when the mode value is 1 and the stored accuracy is no
                                // larger than the permission's limit: 1.0 with fine permission,
                                // 2000.0 with coarse only. Example: with coarse only, a stored 500
                                // gives 500 > 2000 false, so the last known location is used; a
                                // stored 5000 skips it.
                                location = GeoLocator.getLastKnownLocation();
                            }
                        }
                    }
                } catch (RuntimeException e2) {
                    Logger2.logException(1, 1, "Fail to execute retrieveGeoLocationWithMode method", e2);
                    location = null;
                }
                if (location != null) {
                    // Age in whole seconds. The geoloc value is "lat,lon,accuracy,age", so a fix
                    // taken one hour ago ends in ",3600".
                    long currentTimeMillis = (System.currentTimeMillis() - location.getTime()) / 1000;
                    // Only locations from the last day are sent
                    if (currentTimeMillis <= 86400) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(location.getLatitude());
                        stringBuilder.append(",");
                        stringBuilder.append(location.getLongitude());
                        stringBuilder.append(",");
                        stringBuilder.append(location.getAccuracy());
                        stringBuilder.append(",");
                        stringBuilder.append(currentTimeMillis);
                        str4 = stringBuilder.toString();
                    }
                }
            }
            if (!isEmptyString(str4)) {
                hashMap3.put("geoloc", str4);
            }
        }
        hashMap2.putAll(hashMap3);
        HashMap hashMap4 = new HashMap();
        JSONArray jSONArray = new JSONArray();
        try {
            int i3 = 1;
            // slotId counts from 1 in list order, so the third slot gets slotId 3 whatever its
            // uuid.
            for (Object obj : list) {
                AdSlot adSlot = (AdSlot) obj;
                JSONObject jSONObject = new JSONObject();
                // Slots passing n1_2.d(adType, 2) send "interstitial" as size; others send width x
                // height, for example 320x50.
                if (n1_2.d(adSlot.adType, 2)) {
                    jSONObject.put("sz", "interstitial");
                } else {
                    jSONObject.put("sz", adSlot.width + "x" + adSlot.height);
                }
                jSONObject.put("slot", adSlot.slotUuid);
                int i4 = i3 + 1;
                jSONObject.put("slotId", i3);
                JSONArray jSONArray2 = new JSONArray();
                // Media type is VIDEO when n1_2.i(adType) is 2, and DISPLAY otherwise.
                if (n1_2.i(adSlot.adType) != 2) {
                    jSONArray2.put("DISPLAY");
                } else {
                    jSONArray2.put("VIDEO");
                }
                jSONObject.put("supportedMediaTypes", jSONArray2);
                jSONArray.put(jSONObject);
                i3 = i4;
            }
            hashMap4.put("slots", jSONArray);
        } catch (JSONException unused) {
            // A JSONException skips the put of the array, so the request then carries no slots key
            // at all.
            n1_2.i(logLevel);
        }
        hashMap2.putAll(hashMap4);
        HashMap hashMap5 = new HashMap();
        if (hashMap != null) {
            // Caller values are cast to String, so a non-String value throws ClassCastException,
            // which is not caught here.
            for (String str4 : (Set<String>) hashMap.keySet()) {
                hashMap5.put(str4, (String) hashMap.get(str4));
            }
        }
        hashMap2.putAll(hashMap5);
        HashMap hashMap6 = new HashMap();
        AdStorage.getInstance();
        String str5 = (String) AdStorage.getValue(String.class, "amzn-dtb-pj-template");
        JSONObject jSONObject2;
        try {
            // A missing or malformed stored template falls back to an empty object, which leaves
            // pj out of the request.
            jSONObject2 = new JSONObject(str5);
        } catch (Exception unused2) {
            jSONObject2 = new JSONObject();
            n1_2.i(logLevel);
        }
        JSONObject jSONObject3 = new JSONObject();
        if (AppContext.customAttributes == null) {
            n1_2.i(logLevel);
        } else {
            try {
                // When the mediation attribute names a type whose priority passes n1_2.d(..., 2),
                // a partner name and the SDK version are written as custom attributes so the
                // template can pick them up. The partner name comes from remote config, with a
                // default. An unknown name makes valueOf throw, and that failure is logged and
                // skipped.
                if (AppContext.customAttributes.containsKey("mediationName") && n1_2.d(MediationType.valueOf(AppContext.customAttributes.get("mediationName")).priority, 2)) {
                    AppContext.putCustomAttribute("omidPartnerName", RemoteConfig.getString("partner_name", "Amazon1", "om_sdk_feature"));
                    AppContext.putCustomAttribute("omidPartnerVersion", getSdkVersion());
                }
            } catch (RuntimeException e3) {
                Logger2.logException(1, 1, "Failed to set OM SDK Partner Name and Version in Bid Request", e3);
            }
        }
        Map hashMap7 = new HashMap();
        Map hashMap8 = AppContext.customAttributes;
        if (hashMap8 == null) {
            hashMap8 = hashMap7;
        }
        // framework is set only when absent, so an app-supplied value is kept. Otherwise it
        // depends on whether a specific player activity class loads: if it does, that class's
        // label is used, and if not, "native".
        if (!hashMap8.containsKey("framework")) {
            str5 = "unity";
            try {
                Class.forName("com.unity3d.player.UnityPlayerActivity");
            } catch (ClassNotFoundException unused3) {
                str5 = "native";
            }
            AppContext.putCustomAttribute("framework", str5);
        }
        str5 = "autoRefresh";
        // autoRefresh is overwritten on every call with the current flag.
        AppContext.putCustomAttribute(str5, String.valueOf(z));
        if (RemoteConfig.getInstance().isFeatureEnabled("custom_tab_feature_enabled_flag", true)) {
            try {
                // inAppNativeBrowser is added only on API 31 and above when a custom-tabs provider
                // package is found; it is never set to false here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && CustomTabs.findPackage(context, Collections.EMPTY_LIST) != null) {
                    AppContext.putCustomAttribute("inAppNativeBrowser", Boolean.TRUE.toString());
                }
            } catch (Exception e4) {
                Logger2.logException(1, 1, "Failed to set inAppNativeBrowser in Bid Request", e4);
            }
        }
        // The template maps request keys to names of custom attributes
        Iterator keys = jSONObject2.keys();
        while (keys.hasNext()) {
            String str6 = (String) keys.next();
            try {
                // Example: a template {"fw":"framework","x":{"ar":"autoRefresh"}} with framework
                // native and autoRefresh false yields {"fw":"native","x":{"ar":"false"}}.
                // Attributes that are missing or empty are dropped, and a nested object with no
                // surviving entries is left out. Values that are neither strings nor objects are
                // ignored, and nesting is resolved one level deep only.
                if (jSONObject2.get(str6) instanceof String) {
                    str5 = jSONObject2.getString(str6);
                    str5 = AppContext.customAttributes.get(str5);
                    if (!isEmptyString(str5)) {
                        jSONObject3.put(str6, str5);
                    }
                } else if (jSONObject2.get(str6) instanceof JSONObject) {
                    JSONObject jSONObject4 = jSONObject2.getJSONObject(str6);
                    JSONObject jSONObject = new JSONObject();
                    Iterator keys2 = jSONObject4.keys();
                    while (keys2.hasNext()) {
                        String str7 = (String) keys2.next();
                        if (jSONObject4.get(str7) instanceof String) {
                            String string = jSONObject4.getString(str7);
                            String str4 = "";
                            str5 = AppContext.customAttributes.get(string);
                            if (str5 == null) {
                                str5 = str4;
                            }
                            if (!isEmptyString(str5)) {
                                jSONObject.put(str7, str5);
                            }
                        }
                    }
                    if (jSONObject.length() > 0) {
                        jSONObject3.put(str6, jSONObject);
                    }
                }
            } catch (Exception unused5) {
                // A failure for one template key skips only that key; the remaining keys are still
                // resolved.
                n1_2.i(logLevel);
            }
        }
        if (jSONObject3.length() > 0) {
            hashMap6.put("pj", jSONObject3);
        }
        hashMap2.putAll(hashMap6);
        return hashMap2;
    }

    /**
     * Returns the first amznslots value from video or display targeting, which is the same value
     * getBidInfo passes as slots. Returns an empty string when the value is absent or reading
     * fails.
     */
    public static String getPricePoint(BidResponse bidResponse) {
        try {
            HashMap f = bidResponse.video ? bidResponse.getVideoTargeting() : bidResponse.getDisplayTargeting();
            List list = (List) f.get("amznslots");
            if (list != null && list.size() > 0) {
                return (String) list.get(0);
            }
            return "";
        } catch (RuntimeException e) {
            Logger2.logException(1, 1, "Fail to execute getPricePoint method", e);
            return "";
        }
    }

    /**
     * Probes the first three configured adapter class names in order, stopping at the first one
     * that loads and labelling it by the substring it contains. A loadable class that matches none
     * of the substrings stops the search with no label. A non-empty mediationName custom attribute
     * then overrides the probe. Because a non-null result is cached, later changes to that
     * attribute are not seen.
     */
    public static String getMediationName() {
        String name = cachedMediationName;
        if (name != null) {
            return name;
        }
        String[] classNames = AppContext.mediationClassNames;
        int i = 0;
        // The first mediation adapter class that can be loaded decides the name
        while (i < 3) {
            String className = classNames[i];
            try {
                Class.forName(className);
                if (className.contains("admob")) {
                    cachedMediationName = "admob";
                } else if (className.contains("mopub")) {
                    cachedMediationName = "mopub";
                } else if (className.contains("applovin")) {
                    cachedMediationName = "MAX";
                }
            } catch (Exception e) {
                i++;
                continue;
            }
            break;
        }
        HashMap attributes = AppContext.customAttributes;
        if (!isMapEmpty(attributes)) {
            String mediationName = (String) attributes.get("mediationName");
            if (!isEmptyString(mediationName)) {
                cachedMediationName = mediationName;
            }
        }
        return cachedMediationName;
    }

    /**
     * Returns the base SDK tag, with a hyphen and the mediation name appended when one is known;
     * for example, a name of MAX gives the base tag followed by "-MAX".
     */
    public static String getSdkVersion() {
        String mediationName = getMediationName();
        if (mediationName == null) {
            return "aps-android-9.10.4";
        }
        return "aps-android-9.10.4-".concat(mediationName);
    }

    /**
     * Fills displayMetrics with the display's real size, converts both sides to dp and returns
     * them as WxH. Any orientation other than "landscape" is treated as portrait. Example: 400 by
     * 800 dp with landscape swaps to "800x400". Any exception, such as a missing context, returns
     * null.
     */
    public static String getScreenSize(DisplayMetrics displayMetrics, String orientation) {
        try {
            ((WindowManager) AppContext.context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
            int width = DisplayUtils.pxToDp(displayMetrics.widthPixels);
            int height = DisplayUtils.pxToDp(displayMetrics.heightPixels);
            // Swap so the sides match the requested orientation
            if (orientation.equals("landscape") ? width < height : width > height) {
                int swap = width;
                width = height;
                height = swap;
            }
            return String.valueOf(width) + "x" + String.valueOf(height);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns form encoding into percent encoding. URLEncoder writes spaces as +, leaves * as is and
     * encodes ~, so the replacements give %20, %2A and a literal ~. Example: "a b*~" becomes
     * "a%20b%2A~". A + in the input is already encoded as %2B and is not touched. Null or empty
     * input is returned unchanged.
     */
    public static String urlEncode(String str) {
        if (isEmptyString(str)) {
            return str;
        }
        try {
            return URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            traceWarnLevel();
            return str;
        }
    }

    /**
     * Reports true for an active network with cellular (transport 0) or Wi-Fi (transport 1). Any
     * other transport, or no manager or active network, gives false. A failure while reading
     * capabilities is logged and counted as connected.
     */
    public static boolean isNetworkConnected() {
        Context context = AppContext.context;
        if (context != null && context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.context.getSystemService("connectivity");
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    try {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            if (networkCapabilities.hasTransport(0)) {
                                return true;
                            }
                            if (networkCapabilities.hasTransport(1)) {
                                return true;
                            }
                        }
                    } catch (RuntimeException e) {
                        Logger2.logException(1, 1, "failed to get network capabilities in DtbCommonUtils.isNetworkConnected", e);
                        return true;
                    }
                }
            }
            return false;
        }
        // Without the permission the state is unknown, so the network is assumed to be there
        return true;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.equals("");
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * A whitespace-only string counts as blank but not as empty.
     */
    public static boolean isBlankString(String str) {
        return isEmptyString(str) || str.trim().equals("");
    }
}
