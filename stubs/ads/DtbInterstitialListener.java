// Stand-in for the Amazon ads SDK's interstitial listener.
package ads;

import android.view.View;

public interface DtbInterstitialListener extends BaseInterface {
    void onVideoCompleted(View adView);
}
