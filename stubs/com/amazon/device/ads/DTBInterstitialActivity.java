// Stand-in for the Amazon ads SDK's interstitial activity: shows the cached interstitial's ad view
// full screen, reporting it open on create and closed on destroy.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Bundle;

import ads.DtbInterstitial;

public class DTBInterstitialActivity extends Activity {
    private DtbInterstitial interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitial = DtbInterstitial.interstitialCache.remove(getIntent().getIntExtra("INTERSTITIAL_CACHE_KEY", 0));
        if (interstitial == null) {
            finish();
            return;
        }
        setContentView(interstitial.adView);
        interstitial.adView.fire(l -> l.onAdOpen(interstitial.adView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            interstitial.adView.fire(l -> l.onAdClosed(interstitial.adView));
        }
    }
}
