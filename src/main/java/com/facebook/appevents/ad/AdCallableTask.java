/*
 * Callable wrapper whose call returns AdUtils.generateRequestTimingFor with the stored id and
 * name, so the timing value can be computed on an executor.
 */
package com.facebook.appevents.ad;

import java.util.concurrent.Callable;

public final class AdCallableTask implements Callable {
    public final String name;
    public final int id;
    public AdCallableTask(String str, int i) {
        this.name = str;
        this.id = i;
    }

    @Override
    public final Object call() {
        String name = this.name;

        // Arguments are passed as (id, name), the reverse of the constructor's (str, i) order.
        return AdUtils.generateRequestTimingFor(id, name);
    }
}
