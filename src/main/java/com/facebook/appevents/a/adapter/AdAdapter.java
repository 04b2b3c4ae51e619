/*
 * Base adapter for one ad placement, plus a factory that picks the concrete adapter class from an
 * integer ad type. The caller gets an instance from create, which does not call init, and must
 * then call init to store the activity, adapter key, ad id and type. The onSdk* and On* callbacks
 * read adapterKey and often adId, log, and forward to AdJniHelper's native callbacks, so init has
 * to come first. The show, hide, preload, lifecycle and native-ad hooks are empty here, so a base
 * instance accepts every call and does nothing.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.ad.AdJniHelper;
import com.facebook.appevents.a.adapter.admob.AdAdapterAppOpenAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterBannerAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterInterstitialAdmob;
import com.facebook.appevents.a.adapter.admob.AdAdapterVideoAdmob;
import com.facebook.appevents.a.adapter.admob.bidding.AdAdapterBannerAdmobBid;
import com.facebook.appevents.a.adapter.admob.bidding.AdAdapterInterstitialAdmobBid;
import com.facebook.appevents.a.adapter.admob.bidding.AdAdapterVideoAdmobBid;
import com.facebook.appevents.a.adapter.amazon.bidding.AdAdapterBannerAmazonBid;
import com.facebook.appevents.a.adapter.amazon.bidding.AdAdapterInterstitialAmazonBid;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterBannerBigoBid;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterInterstitialBigoBid;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterVideoBigoBid;
import com.facebook.appevents.a.adapter.facebook.bidding.AdAdapterBannerFacebookBid;
import com.facebook.appevents.a.adapter.facebook.bidding.AdAdapterInterstitialFacebookBid;
import com.facebook.appevents.a.adapter.facebook.bidding.AdAdapterVideoFacebookBid;
import com.facebook.appevents.a.adapter.fyber.AdAdapterBannerFyber;
import com.facebook.appevents.a.adapter.fyber.AdAdapterInterstitialFyber;
import com.facebook.appevents.a.adapter.fyber.AdAdapterVideoFyber;
import com.facebook.appevents.a.adapter.iron_source.AdAdapterInterstitialIronSource;
import com.facebook.appevents.a.adapter.iron_source.AdAdapterVideoIronSource;
import com.facebook.appevents.a.adapter.pangle.AdAdapterBannerPangle;
import com.facebook.appevents.a.adapter.pangle.AdAdapterInterstitialPangle;
import com.facebook.appevents.a.adapter.pangle.AdAdapterVideoPangle;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterBannerPangleBid;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterInterstitialPangleBid;
import com.facebook.appevents.a.adapter.pangle.bidding.AdAdapterVideoPangleBid;
import com.facebook.appevents.a.adapter.smaato.AdAdapterBannerSmaato;
import com.facebook.appevents.a.adapter.unity.AdAdapterInterstitialUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterVideoUnity;
import com.facebook.appevents.a.adapter.verve.AdAdapterBannerVerve;
import com.facebook.appevents.a.adapter.verve.AdAdapterInterstitialVerve;
import com.facebook.appevents.a.adapter.verve.AdAdapterVideoVerve;
import com.facebook.appevents.a.cfg.AdType;

import utils.AppUtils;

public class AdAdapter {
    /**
     * Placement id; it is passed to native alongside the key by the closed, clicked, showing,
     * reward, pause and loaded-to-failed callbacks.
     */
    protected String adId;
    /**
     * Key that names this adapter to the native side; every forwarding callback passes it first.
     */
    protected String adapterKey;
    protected Activity activity;
    /**
     * Raw integer type given to init; create does not store the value it switched on, so the two
     * can differ.
     */
    protected int adType;

    /**
     * Logs the requested type, then maps it through AdType.getByInteger. Each network and format
     * has its own class, while bidding and plain variants may share one. The returned object is
     * not yet initialised.
     */
    public static AdAdapter create(final int n) {
        StringBuilder sb = new StringBuilder();
        sb.append("adtype:");
        sb.append(n);
        AppUtils.log(sb.toString());
        switch (AdType.getByInteger(n)) {
            case Admob_Bid_Banner:
                return new AdAdapterBannerAdmobBid();
            case Admob_Bid_Interstitial:
                return new AdAdapterInterstitialAdmobBid();
            // A bidding_bind type falls through to the plain adapter, so
            // Admob_Interstitial_Bidding_bind and Admob_Interstitial both give
            // AdAdapterInterstitialAdmob; the same holds for the video and banner pairs below.
            case Admob_Interstitial_Bidding_bind:
            case Admob_Interstitial:
                return new AdAdapterInterstitialAdmob();
            case Admob_Video_bidding_bind:
            case Admob_Video:
                return new AdAdapterVideoAdmob();
            case Admob_Banner_bidding_bind:
            case Admob_Banner:
                return new AdAdapterBannerAdmob();
            case Admob_AppOpenAds:
                return new AdAdapterAppOpenAdmob();
            case Unity_Video:
                return new AdAdapterVideoUnity();
            case Unity_Interstitial:
                return new AdAdapterInterstitialUnity();
            case Pangle_Video:
                return new AdAdapterVideoPangle();
            case Pangle_Banner:
                return new AdAdapterBannerPangle();
            case Pangle_Interstitial:
                return new AdAdapterInterstitialPangle();
            case Pangle_Bid_Banner:
                return new AdAdapterBannerPangleBid();
            case Pangle_Bid_Interstitial:
                return new AdAdapterInterstitialPangleBid();
            case Pangle_Bid_Video:
                return new AdAdapterVideoPangleBid();
            case Smaato_Banner:
                return new AdAdapterBannerSmaato();
            case IronSource_Video:
                return new AdAdapterVideoIronSource();
            case IronSource_Interstitial:
                return new AdAdapterInterstitialIronSource();
            case Facebook_Bid_Video:
                return new AdAdapterVideoFacebookBid();
            case Facebook_Bid_Interstitial:
                return new AdAdapterInterstitialFacebookBid();
            case Facebook_Bid_Banner:
                return new AdAdapterBannerFacebookBid();
            case Amazon_Bid_Banner:
                return new AdAdapterBannerAmazonBid();
            case Amazon_Bid_Interstitial:
                return new AdAdapterInterstitialAmazonBid();
            case Fyber_Video:
                return new AdAdapterVideoFyber();
            case Fyber_Interstitial:
                return new AdAdapterInterstitialFyber();
            case Fyber_Banner:
                return new AdAdapterBannerFyber();
            case Verve_Video:
                return new AdAdapterVideoVerve();
            case Verve_Interstitial:
                return new AdAdapterInterstitialVerve();
            case Verve_Banner:
                return new AdAdapterBannerVerve();
            case Bigo_Bid_Video:
                return new AdAdapterVideoBigoBid();
            case Bigo_Bid_Interstitial:
                return new AdAdapterInterstitialBigoBid();
            case Bigo_Bid_Banner:
                return new AdAdapterBannerBigoBid();
            // Types with no case get the base class, whose preload and show do nothing, so no ad
            // is ever requested or displayed for them.
            default:
                return new AdAdapter();
        }
    }

    /**
     * Formats a message as "AdAdapter " + s + " " + s2 before logging it.
     */
    private static void log(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        sb.append("AdAdapter ");
        sb.append(s);
        sb.append(" ");
        sb.append(s2);
        AppUtils.log(sb.toString());
    }

    /**
     * Only the key is logged; the CPM string goes to native untouched.
     */
    public void OnSdkGotEncryptCPM(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("OnSdkGotEncryptCPM_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeCallbackOnGotEncryptCPM(this.adapterKey, s);
    }

    /**
     * The error text is forwarded but not logged; only the key appears in the log line.
     */
    public void OnSdkPriceError(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("OnSdkPriceError_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeCallbackOnPriceError(this.adapterKey, s);
    }

    /**
     * The price float is forwarded as is, with no rounding or range check.
     */
    public void OnSdkPriceReady(final float n) {
        final StringBuilder sb = new StringBuilder();
        sb.append("OnSdkPriceReady_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeCallbackOnPriceReady(this.adapterKey, n);
    }

    public int getAdType() {
        return this.adType;
    }

    /**
     * The base returns an empty string and builds no JSON.
     */
    public String getNativeAdContentJson() {
        return "";
    }

    public void hide() {
    }

    public void hideBanner() {
    }

    /**
     * Plain assignment with no validation; a second call overwrites all four fields, and later
     * callbacks report the new key and id.
     */
    public void init(final Activity activity, final String adapterKey, final String adId, final int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
        this.adType = adType;
    }

    public void nativeAdChoiceClicked() {
    }

    public void nativeAdClicked() {
    }

    public void nativeAdClosed() {
    }

    public void nativeAdShow() {
    }

    /**
     * The base always returns false, so it never reports the back press as handled.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    /**
     * Forwards both key and ad id, letting native pause the game for this placement.
     */
    public void onPauseGameByAd() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onPauseGameByAd_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnPauseGameByAd(this.adapterKey, this.adId);
    }

    public void onResume() {
    }

    public void onSdkAdClicked() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdClicked_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdClicked(this.adapterKey, this.adId);
    }

    public void onSdkAdClosed() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdClosed_adapterKey:");
        sb.append(this.adapterKey);
        sb.append(",adId:");
        sb.append(this.adId);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdClosed(this.adapterKey, this.adId);
    }

    /**
     * Unlike the other callbacks, this one writes no log line before forwarding, and it passes
     * only the key.
     */
    public void onSdkAdContinue() {
        AdJniHelper.onSdkAdContinue(this.adapterKey);
    }

    /**
     * The boolean is passed through unchanged next to the message; the message is also appended to
     * the log after a space.
     */
    public void onSdkAdLoadError(final boolean b, final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdLoadError_adapterKey:");
        sb.append(this.adapterKey);
        sb.append(" ");
        sb.append(s);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdLoadError(this.adapterKey, b, s);
    }

    /**
     * Forwards only the key, while the showing and closed callbacks also pass adId.
     */
    public void onSdkAdLoaded() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdLoaded_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdLoaded(this.adapterKey);
    }

    public void onSdkAdShowing() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdShowing_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdShow(this.adapterKey, this.adId);
    }

    /**
     * Signals that loading began; it passes only the key, like the loaded callback.
     */
    public void onSdkAdStartLoading() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkAdStartLoading_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnAdStartLoading(this.adapterKey);
    }

    /**
     * Passes key and id to native without logging, marking an already loaded ad as failed.
     */
    public void onSdkChangeLoadedState2Failed() {
        AdJniHelper.nativeOnChangeLoadedState2Failed(this.adapterKey, this.adId);
    }

    /**
     * Reports a granted reward for this key and ad id.
     */
    public void onSdkVideoAdRewardGot() {
        final StringBuilder sb = new StringBuilder();
        sb.append("onSdkVideoAdRewardGot_adapterKey:");
        sb.append(this.adapterKey);
        AppUtils.log(sb.toString());
        AdJniHelper.nativeOnVideoAdRewardGot(this.adapterKey, this.adId);
    }

    public void onStop() {
    }

    public void preload() {
    }

    public void preload(final String s) {
    }

    public void show() {
    }

    public void showBanner() {
    }

    /**
     * The base ignores the alpha and calls show(), so a subclass that overrides only show still
     * displays through this path.
     */
    public void showWithAlpha(final float n) {
        this.show();
    }
}
