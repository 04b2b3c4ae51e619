// Stand-in for the Amazon ads SDK's ad view listener.
package ads;

import android.view.View;

public interface BaseInterface {
    void onAdLoaded(View adView);

    void onAdFailed(View adView);

    void onAdClicked(View adView);

    void onAdOpen(View adView);

    void onAdClosed(View adView);

    void onAdError(View adView);

    void onAdLeftApplication(View adView);
}
