package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.adapter.amazon.bidding.AdAdapterAmazonBid;
import com.facebook.appevents.a.adapter.bigo.AdAdapterBigo;
import com.facebook.appevents.a.adapter.pangle.AdAdapterPangle;
import com.facebook.appevents.ad.AdJniHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import utils.AppUtils;

/**
 * One ad platform (network): it starts the network's SDK, keeps the adapters of its apps, and
 * answers request timings for them. The base starts nothing, and its timing, mute and lifecycle
 * calls do nothing; platforms that need them override them.
 */
public class AdPlatformAdapter {
    // Platform ids with their own adapter; an ad type's value divided by 100 is its platform id.
    public static final int PANGLE = 3;
    public static final int AMAZON = 7;
    public static final int BIGO = 10;

    protected Activity activity;
    protected int platformId;
    protected String appId;
    /**
     * Keyed by adapter key, the id that AdUtils and the native side use for the ad.
     */
    protected final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();

    public static AdPlatformAdapter create(int platformId) {
        switch (platformId) {
            case PANGLE:
                return new AdAdapterPangle();
            case AMAZON:
                return new AdAdapterAmazonBid();
            case BIGO:
                return new AdAdapterBigo();
            default:
                return new AdPlatformAdapter();
        }
    }

    public static int getAdPlatformForAdType(int adType) {
        return adType / 100;
    }

    public void init(Activity activity, int platformId, String appId) {
        this.activity = activity;
        this.platformId = platformId;
        this.appId = appId;
    }

    /**
     * The extra key is only logged; the platforms here start from their app id.
     */
    public void init(Activity activity, int platformId, String appId, String appKey) {
        AppUtils.log("AdPlatformAdapter init " + platformId + " key " + appKey);
        init(activity, platformId, appId);
    }

    /**
     * appId is the network unit the adapter was made for; the adapter already holds it.
     */
    public void addAdAdapter(String appId, AdAdapter adapter) {
        mapAdapter.put(adapter.adapterKey, adapter);
    }

    public void generateRequestTiming(String adId, int requestTiming) {
    }

    public void onGotQueryInfo(String adId, String info) {
        AdJniHelper.nativeOnGotQueryInfoSafe(adId, info);
    }

    public void onGotQueryInfoFailed(String adId) {
        AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
    }

    public void setMuteAd(boolean mute) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
