/*
 * Wraps one ad-listener notification as a Runnable so it can be run later: the constructor
 * captures a controller and an event code, and run() reads the controller's listener and ad when
 * it executes and calls the matching callback.
 */
package ads;

public final class AdListenerRunnable implements Runnable {
    // Selects which listener callback run() delivers
    public final int eventType;
    public final AdController controller;

    public AdListenerRunnable(AdController adController, int eventType) {
        this.eventType = eventType;
        this.controller = adController;
    }

    @Override
    public final void run() {
        // Codes 0 to 4 map to failed, clicked, error, loaded and left-application, in that order;
        // any other value, including negative ones, falls through to onVideoCompleted.
        switch (this.eventType) {
            case 0:
                AdController adController = this.controller;
                adController.listener.onAdFailed(adController.ad);
                return;
            case 1:
                AdController adController2 = this.controller;
                adController2.listener.onAdClicked(adController2.ad);
                return;
            case 2:
                AdController adController3 = this.controller;
                adController3.listener.onAdError(adController3.ad);
                return;
            case 3:
                AdController adController4 = this.controller;
                adController4.listener.onAdLoaded(adController4.ad);
                return;
            case 4:
                AdController adController5 = this.controller;
                adController5.listener.onAdLeftApplication(adController5.ad);
                return;
            default:
                AdController adController6 = this.controller;
                adController6.listener.onVideoCompleted(adController6.ad);
                return;
        }
    }
}
