// Stand-in for androidx.core's ActivityCompat: only its permission request.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls through directly; androidx's rejects null or empty permission names and answers
        // below API 23 without asking.
        activity.requestPermissions(permissions, requestCode);
    }
}
