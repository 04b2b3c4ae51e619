/*
 * Each entry of R.array.um_keys is a comma-separated line of selector, weight, key and secret,
 * read as fields 0 to 3. The select methods only choose an entry; store sets appKey and appSecret
 * and saves them under appKeyName and appSecretName. initSdk uses the stored appSecret, so a
 * select method must run before it.
 */
package umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

import org.cocos2dx.cpp.R;

import utils.AppUtils;

/**
 * The Umeng key, its secret and the names they are stored under. When none is stored, one entry of
 * R.array.um_keys is chosen by country, weight or channel and stored under those names.
 */
public abstract class UmengConfig {
    public static final String channelKey = "UmengChannel";
    public static Activity activity;
    public static String appKeyName;
    public static String appSecretName;
    public static String appKey = "";
    public static String appSecret = "";

    public static void selectByCountry() {
        select(Locale.getDefault().getCountry());
    }

    public static void selectByChannel() {
        select(getChannel());
    }

    /**
     * Each entry is picked with a chance in proportion to its weight.
     */
    public static void selectByWeight() {
        String[] entries = activity.getResources().getStringArray(R.array.um_keys);
        int total = 0;
        for (String entry : entries) {
            total += Integer.parseInt(entry.split(",")[1]);
        }
        // nextInt needs a positive total. Weights 3 and 1 give a total of 4: a pick of 0 to 2
        // chooses the first entry, and a pick of 3 chooses the second.
        int pick = AppUtils.random.nextInt(total);
        for (String entry : entries) {
            pick -= Integer.parseInt(entry.split(",")[1]);
            if (pick < 0) {
                store(entry);
                return;
            }
        }
    }

    /**
     * The entry whose selector equals the value, else the "default" entry.
     */
    private static void select(String value) {
        String chosen = null;
        for (String entry : activity.getResources().getStringArray(R.array.um_keys)) {
            String selector = entry.split(",")[0];
            // A selector match overrides an earlier choice, but default is taken only while
            // nothing is chosen. So with default listed before US, the value US picks the US
            // entry, and when two entries match, the last one wins.
            if (selector.equals(value) || (chosen == null && selector.equals("default"))) {
                chosen = entry;
            }
        }
        // With no match and no default, nothing is stored and appKey and appSecret keep their old
        // values.
        if (chosen != null) {
            store(chosen);
        }
    }

    private static void store(String entry) {
        String[] fields = entry.split(",");
        appKey = fields[2];
        appSecret = fields[3];
        activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit().putString(appKeyName, appKey).putString(appSecretName, appSecret).apply();
    }

    /**
     * The channel stored by an earlier start, or "".
     */
    public static String getChannel() {
        return AppUtils.readString(activity, channelKey);
    }

    /**
     * A known channel is stored, so later starts use it directly; "Other" is not.
     */
    public static void initSdk(String appKey, String channel) {
        if (!channel.equals("Other")) {
            activity.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE).edit().putString(channelKey, channel).apply();
        }
        // The secret comes from the static field set by store, not from a parameter.
        UMConfigure.init(activity, appKey, channel, 1, appSecret);
    }
}
