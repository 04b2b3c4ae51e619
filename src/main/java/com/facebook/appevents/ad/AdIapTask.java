/*
 * Runnable whose two constructors differ only in parameter order, and that order fixes kind. (int,
 * String, String) creates a platform adapter through AdUtils, and (String, int, String) reports a
 * failed product purchase through IAPUtils with the same three values.
 */
package com.facebook.appevents.ad;

import com.belvalix.iap.IAPUtils;

public final class AdIapTask implements Runnable {
    public final int kind;
    public final int id;
    public final String name;
    public final String extra;

    public AdIapTask(int i, String s, String s2) {
        this.kind = 0;
        this.id = i;
        this.name = s;
        this.extra = s2;
    }

    public AdIapTask(String s, int i, String s2) {
        this.kind = 1;
        this.name = s;
        this.id = i;
        this.extra = s2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdUtils.createPlatformAdapter(id, name, extra);
                break;
            }
            default:
                IAPUtils.dispatchProductPurchaseFail(id, name, extra);
                break;
        }
    }
}
