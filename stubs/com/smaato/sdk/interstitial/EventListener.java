// Stand-in for the Smaato interstitial event listener: only its error report.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdError(Throwable error);
}
