// Stand-in for the Play Billing library's alternative-billing client; it behaves as the plain one.
package l2;

import android.content.Context;

public class w_2 extends c_2 {
    public w_2(q5.e_2 pending, Context context, l_2 listener, a_2 builder) {
        super(pending, context, listener, builder);
    }

    public w_2(q5.e_2 pending, Context context, a_2 builder) {
        super(pending, context, builder);
    }
}
