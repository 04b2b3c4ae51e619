/*
 * bundleOf wraps a single string pair in a new Bundle. concat joins two strings, and Java string
 * concatenation writes a null as "null".
 */
package e3;

import android.os.Bundle;

/**
 * Bundle and string helpers for platform's event senders and preference backups.
 */
public abstract class MapUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
