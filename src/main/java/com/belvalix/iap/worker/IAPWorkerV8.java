/*
 * Play Billing worker that turns configured product IDs into a product-details query, caches the
 * results, and starts the purchase flow for a cached product. queryProducts builds one in-app
 * query per consumable or non-consumable ID and sets isProductSyncing to block duplicate requests.
 * onProductsQueried, reachable through its static bridge, fills both the base product info list
 * and the V8 details map, then notifies the delegate on the UI thread. startPurchase needs those
 * cached details. It posts a failure runnable to the UI thread when the details are missing or the
 * flow fails to launch.
 */
package com.belvalix.iap.worker;

import app.dispatch.ActionRunnable;
import dispatch.DensityUtils;
import app.dispatch.DeferredCall;

import app.callback.RunnableDispatcher;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzbg;
import com.google.android.gms.internal.play_billing.zzbt;
import com.belvalix.iap.IAPConfig;
import com.belvalix.iap.IAPData;
import com.belvalix.iap.IAPErrorCode;
import com.belvalix.iap.IAPIDelegate;
import com.belvalix.iap.IAPLogger;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPProductType;
import com.belvalix.iap.product.IAPProductsV8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import query.ProductQueryBuilder;
import query.QueryParamsBuilder;

import billing.ProductQuery;
import billing.ProductQueryResult;
import app.billing.PurchaseCallback;
import billing.PurchaseItemParams;
import billing.StoreProduct;

import request.ProductQueryParams;

import flow.PurchaseFlowParams;

import update.UpdateParams;

public class IAPWorkerV8 extends IAPWorker {

    public IAPWorkerV8(Activity activity, IAPIDelegate delegate, IAPData data, IAPConfig config) {
        super(activity, delegate, data, config);
        // A null activity (the inert worker built for a disabled config) skips creating the
        // product store.
        if (activity == null) {
            return;
        }
        this.products = new IAPProductsV8();
        IAPLogger.log("IAPWorkerV8", "IAPWorkerV8", "V8版本初始化 - 合并V5和V6功能");
    }

    private IAPProductsV8 getProductsV8() {
        // The cast relies on the constructor having set an IAPProductsV8.
        return (IAPProductsV8) this.products;
    }

    private void onProductsQueried(PurchaseCallback billingResult, ProductQueryResult skuDetailsList) {
        // Only response code 0 counts as success; any other code just logs and clears the syncing
        // flag.
        if (billingResult.responseCode == 0) {
            if (skuDetailsList == null) {
                IAPLogger.log("IAPWorkerV8", "queryProducts", "未查询到任何商品。");
                // The early returns clear the flag themselves because they skip the reset at the
                // end of the method.
                this.isProductSyncing = false;
                return;
            }

            List<StoreProduct> skuDetails = skuDetailsList.products;
            if (skuDetails.size() <= 0) {
                IAPLogger.log("IAPWorkerV8", "queryProducts", "未查询到任何商品。");
                this.isProductSyncing = false;
                return;
            }

            for (StoreProduct details : skuDetails) {
                // A product without offer details gets the literal price text "Error".
                String price = details.getOfferDetails() != null ? details.getOfferDetails().formattedPrice : "Error";
                // The title, not the ID, becomes the product's display name.
                String skuPrice = details.title;

                IAPLogger.log("IAPWorkerV8", "queryProducts", "查询到商品: " + skuPrice + ": " + price);

                this.products.addProductInfo(new IAPProductInfo(details.productId, skuPrice, details.description, price));
                this.getProductsV8().addProductDetails(details);
            }

            this.activity.runOnUiThread(new RunnableDispatcher(this.delegate, 21));
            // The sync is marked finished only after a successful, non-empty result.
            this.isProductSyncFinished = true;
        } else {
            IAPLogger.log("IAPWorkerV8", "queryProducts", "查询商品失败: " + billingResult);
        }
        // Clearing the flag on both success and failure lets a later queryProducts call run again.
        this.isProductSyncing = false;
    }

    private void failProductNotFound(String productId) {
        this.delegate.onProductPurchaseFail(productId, IAPErrorCode.ProductNotExist.getErrorCode(), "未找到商品详情");
    }

    private void failFlowStart(String productId, PurchaseCallback billingResult) {
        this.delegate.onProductPurchaseFail(productId, IAPErrorCode.FlowStartError.getErrorCode(), billingResult.debugMessage);
    }

    /**
     * Static bridges that callback runnables use to reach the private handlers.
     */
    public static void onProductsQueried(IAPWorkerV8 test, PurchaseCallback billingResult, ProductQueryResult skuDetailsList) {
        test.onProductsQueried(billingResult, skuDetailsList);
    }

    public static void failProductNotFound(IAPWorkerV8 test, String productId) {
        test.failProductNotFound(productId);
    }

    public static void failFlowStart(IAPWorkerV8 test, String productId, PurchaseCallback billingResult) {
        test.failFlowStart(productId, billingResult);
    }

    @Override
    public String getVersion() {
        return "V8";
    }

    @Override
    public void queryProducts() {
        // The flag is cleared only in onProductsQueried, so while a query is pending every new
        // request is dropped.
        if (this.isProductSyncing) {
            IAPLogger.log("IAPWorkerV8", "queryProducts", "重复的商品请求，忽略");
            return;
        }

        IAPLogger.log("IAPWorkerV8", "queryProducts", "开始查询商品.");
        // Only consumable and non-consumable IDs are queried.
        List<String> productIds = this.config.getProductIds(new IAPProductType[]{IAPProductType.Consumable, IAPProductType.Non_Consumable});
        IAPLogger.log("IAPWorkerV8", "queryProducts", "配置中的商品ID列表: " + productIds);
        ArrayList<ProductQuery> productList = new ArrayList<>();

        for (String productId : productIds) {
            IAPLogger.log("IAPWorkerV8", "queryProducts", "添加商品到查询列表: " + productId);
            ProductQueryBuilder builder = new ProductQueryBuilder(8);
            builder.productId = productId;
            // A null ID throws, which aborts the whole query before the syncing flag is set.
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new ProductQuery(builder));
        }

        QueryParamsBuilder paramsBuilder = new QueryParamsBuilder(8);
        // A config with no matching IDs throws here instead of sending an empty query.
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // every queried product is an in-app product
        HashSet<String> productTypes = new HashSet<>();
        int size = productList.size();
        for (int i = 0; i < size; i++) {
            productTypes.add("inapp");
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.productList = zzbt.zzj(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        ProductQueryParams params = new ProductQueryParams(paramsBuilder);
        // The flag is set only after every check has passed, so a thrown exception leaves it
        // false.
        this.isProductSyncing = true;
        this.billingClient.queryProductDetails(params, new ActionRunnable(this, 8));
    }

    @Override
    public void startPurchase(String productId) {
        IAPLogger.log("IAPWorkerV8", "startPurchase", "开始购买流程，产品ID: " + productId);

        // When the pre-check fails, this returns before isPurchasing is set.
        if (!this.preCheckPurchasingProduct(productId)) {
            IAPLogger.log("IAPWorkerV8", "startPurchase", "预检查失败，退出购买");
            return;
        }

        // isPurchasing is set before the details lookup, and neither failure path in this method
        // resets it.
        this.isPurchasing = true;
        IAPLogger.log("IAPWorkerV8", "startPurchase", "开始购买");
        StoreProduct productDetails = this.getProductsV8().getProductDetails(productId);
        if (productDetails == null) {
            IAPLogger.log("IAPWorkerV8", "startPurchase", "未找到商品详情: " + productId);
            IAPLogger.log("IAPWorkerV8", "startPurchase", "可能的原因：1. 商品查询未完成 2. 商品查询失败 3. 商品ID不存在");
            // This path is hit, for example, when a purchase starts before the product query has
            // returned.
            this.activity.runOnUiThread(new com.facebook.ProductNotFoundRunnable(19, this, productId));
            return;
        }

        DensityUtils params = new DensityUtils(13, false);
        params.product = productDetails;
        // The offer token is copied only when the product has offer details with a non-null token.
        if (productDetails.getOfferDetails() != null) {
            String offerToken = productDetails.getOfferDetails().offerToken;
            if (offerToken != null) {
                params.offerToken = offerToken;
            }
        }

        zzbg.zzc((StoreProduct) params.product, "ProductDetails is required for constructing ProductDetailsParams.");
        List<PurchaseItemParams> singleParams = Collections.singletonList(new PurchaseItemParams(params));
        ArrayList<PurchaseItemParams> productDetailsParamsList = new ArrayList<>(singleParams);
        // The list always holds exactly the one item built above, so these checks pass for any
        // details found.
        boolean empty = productDetailsParamsList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (PurchaseItemParams item : productDetailsParamsList) {
            if (item == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        PurchaseFlowParams purchaseParams = new PurchaseFlowParams();
        // True when the first product's JSON carries a non-empty packageName.
        purchaseParams.hasPackageName = !empty && !productDetailsParamsList.get(0).product.json.optString("packageName").isEmpty();
        // no old purchase token/id and no external transaction id are ever set here
        int oldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (oldPurchaseInfo != 0 && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        purchaseParams.updateParams = new UpdateParams(23);
        purchaseParams.legacyItems = new ArrayList<>();
        purchaseParams.productParamsList = zzbt.zzj(productDetailsParamsList);
        PurchaseCallback billingResult = this.billingClient.launchPurchaseFlow(this.activity, purchaseParams);
        // Only a non-zero launch result is handled here; it is reported to the delegate on the UI
        // thread with the billing debug message. The outcome of a successful launch arrives
        // elsewhere.
        if (billingResult.responseCode != 0) {
            IAPLogger.log("IAPWorkerV8", "startPurchase", "购买失败: " + billingResult);
            this.activity.runOnUiThread(new DeferredCall(this, productId, billingResult, 18));
        }

    }

}
