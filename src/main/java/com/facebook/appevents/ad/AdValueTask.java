/*
 * Runnable that carries an untyped target and a float. Kind 0 casts the target to AdAdapter and
 * shows it with the float as alpha through AdUtils. Any other kind casts it to String and passes
 * both values to platform.dispatchTiktokEvent.
 */
package com.facebook.appevents.ad;

import com.facebook.appevents.a.adapter.AdAdapter;

import common.platform;

public final class AdValueTask implements Runnable {
    public final int kind;
    public final Object target;
    public final float value;
    public AdValueTask(Object object, float f, int i) {
        this.kind = i;
        target = object;
        value = f;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdUtils.showAdWithAlpha((AdAdapter)target, value);
                break;
            default:
                platform.dispatchTiktokEvent((String)target, value);
                break;
        }
    }
}
