// Stand-in for the Bigo ads SDK's banner ad: a placeholder view.
package sg.bigo.ads.api;

import android.view.View;

import placeholder.AdPlaceholder;
import sg.bigo.ads.BigoAdSdk;

public class BannerAd extends Ad {
    private final View view = AdPlaceholder.banner(BigoAdSdk.activity, this::click);

    public View adView() { return view; }
}
