// Stand-in for the Play Billing client. There is no store behind it: connecting answers OK, the
// products on sale are only those a test's own call (sell) adds, and a purchase flow stays unpaid
// until a test's own call (pay or fail) ends it. Consume and acknowledge answer OK.
package l2;

import android.app.Activity;
import android.content.Context;

import app.billing.PurchaseCallback;

import billing.ProductQuery;
import billing.ProductQueryResult;
import billing.StoreProduct;

import com.android.billingclient.api.Purchase;

import flow.PurchaseFlowParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ProductQueryParams;

public class c_2 extends b_2 {
    /** The products on sale, by id. */
    public static final Map<String, StoreProduct> catalog = new LinkedHashMap<>();
    /** The purchases the user owns, paid or pending, until they are consumed. */
    public static final List<Purchase> owned = new ArrayList<>();
    private static c_2 current;
    private static int orders;

    private final l_2 purchasesListener;
    private final Set<String> openFlows = new HashSet<>();
    private d_2 stateListener;
    private boolean connected;

    public c_2(q5.e_2 pending, Context context, l_2 listener, a_2 builder) {
        this.purchasesListener = listener;
        current = this;
    }

    public c_2(q5.e_2 pending, Context context, a_2 builder) {
        this(pending, context, null, builder);
    }

    /** Whether the client is connected. */
    public boolean t() {
        return connected;
    }

    @Override
    public void g(d_2 listener) {
        stateListener = listener;
        connected = true;
        // The listener is answered at once, on the calling thread. The Play Billing library
        // answers startConnection later, once its service is bound.
        listener.onBillingSetupFinished(ok());
    }

    @Override
    public void c() {
        connected = false;
    }

    @Override
    public void f(d1.a_2 params, PurchasesListener listener) {
        // The params, and so the product type, are ignored: every owned purchase is returned. The
        // library returns only the purchases of the type asked for.
        listener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
    }

    @Override
    public void a(d1.a_2 params, AcknowledgeListener listener) {
        for (Purchase purchase : owned) {
            if (purchase.c().equals(params.a)) {
                put(purchase.c, "acknowledged", true);
            }
        }
        listener.onAcknowledgeResponse(ok());
    }

    @Override
    public void b(ConsumeListener listener, g_2 params) {
        owned.removeIf(purchase -> purchase.c().equals(params.a));
        listener.onConsumeResponse(ok(), params.a);
    }

    @Override
    public void queryProductDetails(ProductQueryParams params, ProductDetailsListener listener) {
        List<StoreProduct> found = new ArrayList<>();
        for (ProductQuery query : params.productList) {
            if (catalog.containsKey(query.productId)) {
                found.add(catalog.get(query.productId));
            }
        }
        listener.onProductDetailsResponse(ok(), new ProductQueryResult(found));
    }

    /** Opens the purchase flow of the first product; it stays open, unpaid, until pay or fail. */
    @Override
    public PurchaseCallback launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        String productId = params.productParamsList.get(0).product.productId;
        if (!catalog.containsKey(productId)) {
            return new PurchaseCallback(4, "Item unavailable: " + productId);
        }
        // No purchase screen is shown and the activity is not used. The library opens the Google
        // Play purchase screen here.
        openFlows.add(productId);
        return ok();
    }

    /** Test's own call: clears the catalog, the owned purchases and the current client. */
    public static void reset() {
        catalog.clear();
        owned.clear();
        current = null;
    }

    /** Test's own call: puts a product on sale. */
    public static void sell(String productId, String title, String description, String price) {
        JSONObject offer = put(new JSONObject(), "formattedPrice", price);
        JSONObject json = put(put(put(new JSONObject(), "productId", productId), "title", title), "description", description);
        catalog.put(productId, new StoreProduct(put(json, "oneTimePurchaseOfferDetails", offer)));
    }

    /**
     * Test's own call: the user pays for productId (state 1) or leaves the payment pending (state
     * 2). The purchase is owned from then on; if its flow is open, the purchases listener gets it.
     */
    public static Purchase pay(String productId, int state) {
        orders++;
        JSONObject json = put(put(new JSONObject(), "orderId", "GPA." + orders), "purchaseToken", "token-" + orders);
        json = put(put(put(json, "productIds", new JSONArray().put(productId)), "purchaseState", state), "acknowledged", false);
        Purchase purchase = new Purchase(json);
        owned.add(purchase);
        if (current != null && current.openFlows.remove(productId)) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            current.purchasesListener.onPurchasesUpdated(ok(), purchases);
        }
        return purchase;
    }

    /** Test's own call: the open purchase flows end with responseCode (1 is a user cancel). */
    public static void fail(int responseCode, String debugMessage) {
        if (current != null && !current.openFlows.isEmpty()) {
            current.openFlows.clear();
            current.purchasesListener.onPurchasesUpdated(new PurchaseCallback(responseCode, debugMessage), null);
        }
    }

    /** Test's own call: the billing service drops the connection. */
    public static void disconnect() {
        current.connected = false;
        current.stateListener.onBillingServiceDisconnected();
    }

    private static PurchaseCallback ok() {
        return new PurchaseCallback(0, "");
    }

    private static JSONObject put(JSONObject json, String name, Object value) {
        try {
            return json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
