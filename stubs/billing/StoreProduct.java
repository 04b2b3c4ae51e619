// Stand-in for the Play Billing library's product details: one product on sale, read from its JSON.
package billing;

import org.json.JSONObject;

public class StoreProduct {
    public final JSONObject json;
    public final String productId;
    public final String title;
    public final String description;
    private final OfferDetails offerDetails;

    public StoreProduct(JSONObject json) {
        this.json = json;
        // A missing or empty productId is accepted here; Play Billing's ProductDetails throws for
        // an empty one.
        this.productId = json.optString("productId");
        this.title = json.optString("title");
        this.description = json.optString("description");
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.offerDetails = offer == null ? null : new OfferDetails(offer);
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public static class OfferDetails {
        public final String formattedPrice;
        public final String offerToken;

        OfferDetails(JSONObject offer) {
            this.formattedPrice = offer.optString("formattedPrice");
            this.offerToken = offer.optString("offerToken", null);
        }
    }
}
