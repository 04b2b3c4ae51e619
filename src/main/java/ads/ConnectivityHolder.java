/*
 * Singleton holding the system ConnectivityManager, fetched once at class initialization, so
 * AppContext.context must already be set.
 */
package ads;

import android.net.ConnectivityManager;

public final class ConnectivityHolder {
    public static final ConnectivityHolder INSTANCE = new ConnectivityHolder();

    public final ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.context.getSystemService("connectivity");

}
