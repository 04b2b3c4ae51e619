// Stand-in for WorkManager's foreground dispatcher: builds the intent that starts a work's foreground service.
package foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;

public final class WorkIntentFactory {
    public static Intent createStartIntent(Context context, String workId, ForegroundInfo info) {
        Intent intent = new Intent("ACTION_START_FOREGROUND");
        intent.setClassName(context, "androidx.work.impl.foreground.SystemForegroundService");
        intent.putExtra("KEY_WORKSPEC_ID", workId);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        // WorkManager's start intent also carries the notification and its service type; this one
        // does not.
        return intent;
    }
}
