// Stand-in for the Bigo ads SDK's rewarded-video event listener.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
