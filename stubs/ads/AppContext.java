// Stand-in for the Amazon ads SDK's registration holder (the app context the SDK classes read).
package ads;

import android.content.Context;

public final class AppContext {
    public static Context context;
    public static AppContext instance;
    public static boolean testEnabled;
}
