// Stand-in for the Bigo ads SDK's banner loader.
package sg.bigo.ads.api;

public class BannerAdLoader extends AdLoader<BannerAd> {
    BannerAdLoader(AdLoadListener<BannerAd> listener) {
        super(listener);
    }

    public void loadAd(BannerAdRequest request) {
        load(request, BannerAd::new);
    }

    public static class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoader build() { return new BannerAdLoader(listener); }
    }
}
