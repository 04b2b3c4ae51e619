// Stand-in for the Amazon ads SDK's interstitial: its context and ad view; the shown ones are cached by key for the activity.
package ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DtbInterstitial {
    public static final Map<Integer, DtbInterstitial> interstitialCache = new HashMap<>();

    public Context context;
    public DtbAdView adView;
}
