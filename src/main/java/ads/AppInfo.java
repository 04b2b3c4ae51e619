/*
 * Builds a JSON payload that describes the host app and can take extra fields. The Context
 * constructor fills in the label, the package name and the version keys, and getInstance caches
 * one such object for the whole process. Callers then add entries through put, addProducts
 * ("contents") and putValue ("value"). All of these write into the data object, which copy shares
 * rather than duplicates.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t9.Product;

public class AppInfo {
    /**
     * getInstance fills this lazily; because it is public, any code can also replace or clear it.
     */
    public static AppInfo instance;

    public String packageName;
    public String appLabel;
    public JSONObject data;

    /**
     * Leaves every field null, so copy sets the fields itself.
     */
    public AppInfo() {
    }

    public AppInfo(String packageName) {
        this.data = new JSONObject();
        this.packageName = packageName;
        this.appLabel = "";
    }

    public AppInfo(Context context) {
        this.data = new JSONObject();
        this.packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        this.appLabel = (String)packageManager.getApplicationLabel(context.getApplicationInfo());
        PackageInfo packageInfo = null;
        String appVersionCode = "";
        String appVersionName = "";
        try {
            // If this lookup throws, packageInfo stays null and both version strings stay empty.
            packageInfo = packageManager.getPackageInfo(this.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e0_2.e();
        }

        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
        }

        if (packageInfo != null) {
            appVersionCode = Integer.toString(packageInfo.versionCode);
        }

        try {
            this.data.put("lbl",  this.appLabel);
            this.data.put("pn", this.packageName);
            // lbl and pn are always written, while the version keys depend on the e0_2.r check.
            if (!e0_2.r(appVersionCode)) {
                this.data.put("v", appVersionCode);
            }

            if (!e0_2.r(appVersionName)) {
                this.data.put("vn", appVersionName);
            }
        } catch (JSONException e) {
            e0_2.e();
        }
    }

    /**
     * Later calls return the cached object and ignore their context argument.
     */
    public synchronized static AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }

        return instance;
    }

    public AppInfo copy() {
        String packageName = this.packageName;
        // Only the reference is taken, so the copy and this object share one JSONObject and a put
        // through either shows in both.
        JSONObject data = this.data;
        String appLabel = this.appLabel;
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = packageName;
        appInfo.data = data;
        appInfo.appLabel = appLabel;
        return appInfo;
    }

    /**
     * The arguments are value then key, the reverse of JSONObject.put, and a JSON failure becomes
     * an unchecked RuntimeException.
     */
    public void put(Object value, String key) {
        try {
            this.data.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void addProducts(Product... products) {
        JSONArray array = new JSONArray();
        float price;
        for (Product product : products) {
            // Null entries are skipped, so the array can be shorter than products, and no products
            // gives an empty array.
            if (product != null) {
                JSONObject object = null;
                try {
                    object = new JSONObject();
                    if (product.hasQuantity) {
                        object.put("quantity", product.quantity);
                    }

                    if (!TextUtils.isEmpty(product.contentId)) {
                        object.put("content_id", product.contentId);
                    }

                    if (!TextUtils.isEmpty(product.contentCategory)) {
                        object.put("content_category", product.contentCategory);
                    }

                    if (!TextUtils.isEmpty(product.contentName)) {
                        object.put("content_name", product.contentName);
                    }

                    if (!TextUtils.isEmpty(product.brand)) {
                        object.put("brand", product.brand);
                    }

                    if (product.hasPrice) {
                        price = product.price;
                        if (!Float.isNaN(price)) {
                            // Going through the float's string avoids widening noise, so 0.1f is
                            // stored as 0.1 rather than 0.10000000149011612.
                            object.put("price", Double.parseDouble(String.valueOf(price)));
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Added even when filling it failed part-way
                array.put(object);
            }
        }
        // Replaces any earlier "contents" entry.
        put(array, "contents");
    }

    public void putValue(double value) {
        try {
            // Failures are swallowed, so a value the JSON object rejects, such as NaN, is silently
            // not stored.
            this.data.put("value", Double.valueOf(value));
        } catch (Throwable ignored) {
        }
    }

}
