/*
 * create maps a platform id to its subclass and falls back to this base for unknown ids, so
 * callers always get an adapter; init then records the activity and ids. Query-info results go
 * straight to native through AdJniHelper unless a platform overrides them.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.adapter.admob.AdAdapterAdmob;
import com.facebook.appevents.a.adapter.amazon.bidding.AdAdapterAmazonBid;
import com.facebook.appevents.a.adapter.bigo.AdAdapterBigo;
import com.facebook.appevents.a.adapter.facebook.AdAdapterFacebook;
import com.facebook.appevents.a.adapter.fyber.AdAdapterFyber;
import com.facebook.appevents.a.adapter.iron_source.AdAdapterIronSource;
import com.facebook.appevents.a.adapter.pangle.AdAdapterPangle;
import com.facebook.appevents.a.adapter.smaato.AdAdapterSmaato;
import com.facebook.appevents.a.adapter.unity.AdAdapterUnity;
import com.facebook.appevents.a.adapter.verve.AdAdapterVerve;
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
    // Platform ids; an ad type's value divided by 100 is its platform id.
    public static final int ADMOB = 1;
    public static final int UNITY = 2;
    public static final int PANGLE = 3;
    public static final int SMAATO = 4;
    public static final int IRONSOURCE = 5;
    public static final int FACEBOOK = 6;
    public static final int AMAZON = 7;
    public static final int FYBER = 8;
    public static final int VERVE = 9;
    public static final int BIGO = 10;

    protected Activity activity;
    protected int platformId;
    protected String appId;
    /**
     * Set only by the four-argument init; null when the game gave no key.
     */
    protected String appKey;
    /**
     * Keyed by adapter key, the id that AdUtils and the native side use for the ad.
     */
    protected final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();

    /**
     * create(3) gives AdAdapterPangle, while create(0) or create(11) gives a plain
     * AdPlatformAdapter whose calls all do nothing.
     */
    public static AdPlatformAdapter create(int platformId) {
        switch (platformId) {
            case ADMOB:
                return new AdAdapterAdmob();
            case UNITY:
                return new AdAdapterUnity();
            case SMAATO:
                return new AdAdapterSmaato();
            case IRONSOURCE:
                return new AdAdapterIronSource();
            case FACEBOOK:
                return new AdAdapterFacebook();
            case FYBER:
                return new AdAdapterFyber();
            case VERVE:
                return new AdAdapterVerve();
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
        // Integer division drops the last two digits: 305 gives 3 (PANGLE) and 1002 gives 10
        // (BIGO). A type under 100 gives 0, which create treats as unknown.
        return adType / 100;
    }

    public void init(Activity activity, int platformId, String appId) {
        this.activity = activity;
        this.platformId = platformId;
        this.appId = appId;
    }

    /**
     * The extra key is kept for the platforms whose SDK starts with one.
     */
    public void init(Activity activity, int platformId, String appId, String appKey) {
        AppUtils.log("AdPlatformAdapter init " + platformId + " key " + appKey);
        // appKey is stored before the three-argument init runs, so a subclass override of that
        // init can already read it.
        this.appKey = appKey;
        init(activity, platformId, appId);
    }

    /**
     * appId is the network unit the adapter was made for; the adapter already holds it.
     */
    public void addAdAdapter(String appId, AdAdapter adapter) {
        // The map key is the adapter's own adapterKey, not the appId argument; a second adapter
        // with the same key replaces the first.
        mapAdapter.put(adapter.adapterKey, adapter);
    }

    /**
     * The base ignores the request timing; only platforms that override this act on it.
     */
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
