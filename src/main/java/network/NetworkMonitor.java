/*
 * Keeps a volatile connected flag that other threads can read. update recomputes it from the
 * active network each time and logs it. Both the receiver and the first read go through update, so
 * nothing changes while monitoring is off, and context must be set before monitoring is turned on.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import utils.AppUtils;

/**
 * Network state while monitoring is on: read once by BackgroundTask(6) at start, then on each
 * connectivity change through receiver.
 */
public abstract class NetworkMonitor {
    public static boolean monitoring = false;
    public static Context context;
    public static volatile boolean connected = false;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            update();
        }
    };

    public static void update() {
        if (!monitoring) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as disconnected.
        connected = info != null && info.isConnected();
        AppUtils.log("network connected:" + connected);
    }
}
