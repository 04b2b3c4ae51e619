// Stand-in for the Bigo ads SDK's rewarded-video ad.
package sg.bigo.ads.api;

public class RewardVideoAd extends Ad {
    public void show() { showFullScreen(true); }
}
