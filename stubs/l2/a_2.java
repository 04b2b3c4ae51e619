// Stand-in for the Play Billing library's client builder: a the pending-purchases params, c the
// purchases listener.
package l2;

import android.content.Context;

public class a_2 {
    public q5.e_2 a;
    public l_2 c;

    public a_2(Context context) {
    }

    /** Whether an alternative billing client is asked for; this stand-in offers none. */
    public boolean a() {
        return false;
    }
}
