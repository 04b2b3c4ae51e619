// Stand-in for the Play Billing library's client type and the listeners its calls answer.
package l2;

import android.app.Activity;

import app.billing.PurchaseCallback;

import billing.ProductQueryResult;

import com.android.billingclient.api.Purchase;

import flow.PurchaseFlowParams;

import java.util.List;

import request.ProductQueryParams;

public abstract class b_2 {
    public interface AcknowledgeListener {
        void onAcknowledgeResponse(PurchaseCallback result);
    }

    public interface ConsumeListener {
        void onConsumeResponse(PurchaseCallback result, String purchaseToken);
    }

    public interface PurchasesListener {
        void onQueryPurchasesResponse(PurchaseCallback result, List<Purchase> purchases);
    }

    public interface ProductDetailsListener {
        void onProductDetailsResponse(PurchaseCallback result, ProductQueryResult products);
    }

    /** Acknowledges a purchase. */
    public abstract void a(d1.a_2 params, AcknowledgeListener listener);

    /** Consumes a purchase. */
    public abstract void b(ConsumeListener listener, g_2 params);

    /** Ends the connection. */
    public abstract void c();

    /** Queries the purchases the user owns. */
    public abstract void f(d1.a_2 params, PurchasesListener listener);

    /** Connects to the billing service. */
    public abstract void g(d_2 listener);

    public abstract void queryProductDetails(ProductQueryParams params, ProductDetailsListener listener);

    public abstract PurchaseCallback launchPurchaseFlow(Activity activity, PurchaseFlowParams params);
}
