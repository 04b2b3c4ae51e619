/*
 * Holds an int state and an Object payload, and is used in several roles depending on how it was
 * built. As a slot table, data is an int array, and each index written by set marks its bit in
 * state. As a fetch result, data holds font entries and state holds a status. As a billing
 * callable, data is the client, and state selects which call's override is requested from the
 * override service.
 */
package app.fonts;

import billing.AdSlot;
import billing.BillingClientCore;
import billing.BillingResults;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

public final class BillingOverrideCall implements zzr {
    public Object data;
    public int state;

    public BillingOverrideCall(int state, Object[] data) {
        this.state = state;
        this.data = data;
    }

    public BillingOverrideCall() {
    }

    /**
     * Synchronized so that concurrent increments are not lost, although the other methods read and
     * write state without locking.
     */
    public final synchronized void increment() {
        this.state++;
    }

    public final int getValue() {
        // Slot 7 is returned only when bit 7 is set, as set(7, v) does; otherwise 65535 is the
        // fallback.
        if ((this.state & 128) != 0) {
            return ((int[]) this.data)[7];
        }
        return 65535;
    }

    // Stores the value and marks its index as set in the bit mask.
    public final void set(int i, int i2) {
        // Out-of-range indexes are ignored without error; for example, set(10, x) on the ten-slot
        // array changes nothing.
        if (i >= 0) {
            int[] iArr = (int[]) this.data;
            if (i < iArr.length) {
                this.state = (1 << i) | this.state;
                iArr[i] = i2;
            }
        }
    }

    @Override
    public final Object zza(zzp listener) {
        BillingClientCore client = (BillingClientCore) this.data;
        final int i = this.state;
        try {
            // Throwing null raises a NullPointerException, so a missing override service takes the
            // catch path below.
            if (client.overrideService == null) {
                throw null;
            }
            final String packageName = client.context.getPackageName();
            // Name of the billing call whose override is requested.
            String str = "QUERY_PRODUCT_DETAILS_ASYNC";
            // State picks the call name: 2 is launch flow, 3 acknowledge, 4 consume, 5 feature
            // check and 6 start connection, while any other value keeps the product-details
            // default.
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i == 6) {
                                str = "START_CONNECTION";
                            }
                        } else {
                            str = "IS_FEATURE_SUPPORTED";
                        }
                    } else {
                        str = "CONSUME_ASYNC";
                    }
                } else {
                    str = "ACKNOWLEDGE_PURCHASE";
                }
            } else {
                str = "LAUNCH_BILLING_FLOW";
            }
            final AdSlot billingOverrideListenerStub = new AdSlot(listener);
            client.overrideService.zza(packageName, str, billingOverrideListenerStub);
        }
        catch (Exception ex) {
            // The failure is logged to the client with code 28, and the listener still gets 0, so
            // it is answered even when the call fails.
            client.logFailure(28, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResults.serviceError);
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", ex);
            listener.zzb(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    public BillingOverrideCall(final int kind, boolean flag) {
        // Kind 3 allocates the ten-slot array used by set and getValue; other kinds leave data
        // null.
        switch (kind) {
            case 3:
                this.data = new int[10];
                break;
            default:
                this.state = 0;
                break;
        }
    }
}
