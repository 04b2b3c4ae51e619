// Stand-in for the Amazon ads SDK's ad controller: the shown ad and the listener it reports to.
package ads;

import android.view.View;
import android.view.ViewGroup;

public class AdController {
    public AdListener listener;
    public Object ad;

    /** Frees the ad view from its parent so that the interstitial activity can show it. */
    public void prepareInterstitial() {
        if (ad instanceof View && ((View) ad).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((View) ad).getParent()).removeView((View) ad);
        }
    }
}
