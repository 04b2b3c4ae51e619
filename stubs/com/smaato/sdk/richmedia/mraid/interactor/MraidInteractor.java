// Stand-in for the Smaato MRAID interactor: the visibility check, counted here.
package com.smaato.sdk.richmedia.mraid.interactor;

public class MraidInteractor {
    public int visibilityChecks;

    public void handleVisibilityParamsCheck() {
        visibilityChecks++;
    }
}
