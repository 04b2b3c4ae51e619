// Stand-in for the Amazon ads SDK's ad listener.
package ads;

public interface AdListener {
    void onAdFailed(Object ad);

    void onAdClicked(Object ad);

    void onAdError(Object ad);

    void onAdLoaded(Object ad);

    void onAdLeftApplication(Object ad);

    void onVideoCompleted(Object ad);
}
