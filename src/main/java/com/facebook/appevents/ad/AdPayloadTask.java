/*
 * Runnable that carries an id and a Serializable payload to one of three handlers. Kinds 0 and 1
 * cast the payload to String and call AdUtils to initialise a platform adapter or report request
 * timing after init. Every other kind casts it to String[] and hands it to
 * Cocos2dxHelper.dispatchStringArray.
 */
package com.facebook.appevents.ad;

import java.io.Serializable;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class AdPayloadTask implements Runnable {
    public final int kind;
    public final int id;
    public final Serializable payload;

    public AdPayloadTask(int i, String s) {
        this.kind = 0;
        this.id = i;
        this.payload = s;
    }

    /**
     * The caller chooses kind here and must pair it with the matching payload type: a String for
     * 1, a String[] for anything but 0 and 1. Otherwise the cast in run throws ClassCastException.
     */
    public AdPayloadTask(Serializable serializable, int i, int i2) {
        this.kind = i2;
        this.payload = serializable;
        this.id = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String s = (String)this.payload;
                AdUtils.initPlatformAdapterIfAbsent(id, s);
                break;
            }
            case 1: {
                String s = (String)this.payload;
                AdUtils.notifyRequestTimingAfterInit(id, s);
                break;
            }
            default:
                String[] str = (String[])this.payload;
                Cocos2dxHelper.dispatchStringArray(id, str);
                break;
        }
    }
}
