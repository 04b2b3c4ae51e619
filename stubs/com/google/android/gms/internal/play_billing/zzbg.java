// Stand-in for the Play Billing library's precondition helper.
package com.google.android.gms.internal.play_billing;

public final class zzbg {
    /** Returns the reference; a null one throws with the message. */
    public static <T> T zzc(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
