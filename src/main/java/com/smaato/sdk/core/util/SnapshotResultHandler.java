/*
 * Each handler gets an untyped result and casts it to the type its kind expects before passing it
 * to platform. Kind 9 must be given a SnapshotLoadResult, and 8 or 10 a SnapshotSaveResult; any
 * other type makes the cast throw ClassCastException.
 */
package com.smaato.sdk.core.util;

import common.platform;

import q7.SnapshotLoadResult;
import q7.SnapshotSaveResult;

/**
 * Hands a Play Games snapshot result to platform by kind: 8 save, 9 load, 10 force save.
 */
public final class SnapshotResultHandler {
    public final int kind;

    public SnapshotResultHandler(int kind) {
        this.kind = kind;
    }

    public void onResult(Object result) {
        switch (this.kind) {
            case 8:
                platform.saveSnapshotResult((SnapshotSaveResult) result);
                return;
            case 9:
                platform.loadDefaultSnapshotResult((SnapshotLoadResult) result);
                return;
            case 10:
                platform.forceSaveSnapshotResult((SnapshotSaveResult) result);
                return;
            // Any other kind drops the result without reporting it.
            default:
        }
    }
}
