/*
 * Builds the banner's view tree once in init and leaves loading and showing to subclasses through
 * three abstract hooks. show always calls swap before showCurrentAd, so a subclass shows what its
 * last preload put in the cache slot. The background-image flag is checked at each addAdView and
 * only decides which of the two inner layouts receives the ad view.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Base of the banner adapters. adLayout is a bar at the bottom of the activity; the ad view goes
 * into adViewLayout, or, with the background-image option, into adViewBgLayout, which spans the
 * bar over the background image. A preload loads the next ad into the adapter's cache slot; a show
 * swaps it in and shows it.
 */
public abstract class AdAdapterBanner extends AdAdapter {
    // Placeholder for the background image: a plain dark strip.
    private static final int BACKGROUND_IMAGE_COLOR = Color.rgb(40, 40, 48);

    protected FrameLayout adLayout;
    protected FrameLayout adViewLayout;
    protected LinearLayout adViewBgLayout;
    private boolean bannerWithBackgroundImage = false;

    @Override
    public void init(final Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        adLayout = new FrameLayout(activity);
        adViewBgLayout = new LinearLayout(activity);
        // Centering inside the full-width bar keeps a narrower ad in the middle of the colored
        // strip.
        adViewBgLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        adViewBgLayout.setBackgroundColor(BACKGROUND_IMAGE_COLOR);
        // adViewBgLayout is full width and carries the strip color, while adViewLayout only wraps
        // the ad and is centered; both stack in the same FrameLayout.
        adLayout.addView(adViewBgLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adViewLayout = new FrameLayout(activity);
        adLayout.addView(adViewLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // AdUtils inits adapters on its worker thread; views join the activity on the main thread.
        activity.runOnUiThread(() -> activity.addContentView(adLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)));
    }

    public boolean isBannerWithBackgroundImage() {
        return bannerWithBackgroundImage;
    }

    public void setBannerWithBackgroundImage(boolean bannerWithBackgroundImage) {
        this.bannerWithBackgroundImage = bannerWithBackgroundImage;
    }

    /**
     * Puts view alone into the layout that the background-image option selects.
     */
    protected void addAdView(View view) {
        // Changing the flag after an ad was added leaves the old view in the other layout, because
        // only the selected layout is cleared.
        ViewGroup layout = isBannerWithBackgroundImage() ? adViewBgLayout : adViewLayout;
        // Clearing first keeps at most one ad view in the layout. The view must not already have
        // another parent, or addView throws.
        layout.removeAllViews();
        layout.addView(view);
    }

    @Override
    public void preload() {
        preloadCacheAd();
    }

    @Override
    public void preload(String s) {
        preloadCacheAd(s);
    }

    @Override
    public void show() {
        // Since swap exchanges the slots, showing again without a new preload brings back the ad
        // that was current before the last show, or nothing.
        swap();
        showCurrentAd();
    }

    @Override
    public void showBanner() {
        // Only visibility changes; the ad view stays in its layout.
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        // GONE also frees the bar's space in the layout, not just its pixels.
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Loads the next ad into the cache slot and reports start and loaded, or the load error.
     */
    public abstract void preloadCacheAd();

    /**
     * The string argument is dropped unless a subclass overrides this method.
     */
    public void preloadCacheAd(String s) {
        preloadCacheAd();
    }

    /**
     * Shows the ad in the current slot.
     */
    public abstract void showCurrentAd();

    /**
     * Exchanges the current and the cache slot.
     */
    public abstract void swap();
}
