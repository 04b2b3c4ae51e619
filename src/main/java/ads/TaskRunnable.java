/*
 * Runs one of two actions on a BidData, chosen by kind: 0 only dereferences the target, and any
 * other value calls process between e0_2.p and e0_2.c.
 */
package ads;

import androidx.fragment.app.n1_2;

public final class TaskRunnable implements Runnable {
    public final BidData target;
    public final int kind;

    public TaskRunnable(BidData bidData, int kind) {
        this.kind = kind;
        this.target = bidData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                target.getClass();
                return;
            default:
                e0_2.p();
                try {
                    this.target.process();
                    e0_2.c();
                } catch (Exception e) {
                    n1_2.i(e0_2.d);
                    return;
                }
        }
    }

}
