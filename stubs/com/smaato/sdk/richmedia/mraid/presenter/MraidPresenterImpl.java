// Stand-in for the Smaato MRAID presenter: k takes the ad view to present.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import android.view.View;

public class MraidPresenterImpl {
    public View adView;

    public static void k(MraidPresenterImpl presenter, View view, Context context) {
        presenter.adView = view;
    }
}
