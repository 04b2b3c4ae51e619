// Stand-in for the Bigo ads SDK's banner request.
package sg.bigo.ads.api;

public class BannerAdRequest extends AdRequest {
    BannerAdRequest(String slotId) {
        super(slotId);
    }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * Sizes are dropped; Bigo's builder keeps them.
         */
        public Builder withAdSizes(AdSize... sizes) { return this; }

        public BannerAdRequest build() { return new BannerAdRequest(slotId); }
    }
}
