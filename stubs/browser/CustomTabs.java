// Stand-in for the Custom Tabs browser helper the Amazon ads SDK calls: finds a browser that
// offers Custom Tabs.
package browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class CustomTabs {
    /** The first installed Custom Tabs provider, or null; preferred names the ones to try first. */
    public static String findPackage(Context context, List<String> preferred) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        for (ResolveInfo info : services) {
            if (preferred.contains(info.serviceInfo.packageName)) return info.serviceInfo.packageName;
        }
        return services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
    }
}
