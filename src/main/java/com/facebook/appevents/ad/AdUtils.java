/*
 * Routes ad requests from native game code, keyed by ad id, to per-ad adapters and per-platform
 * adapters that are created lazily. init records each ad id's app id and ad type, and
 * initPlatformAdapters builds a platform adapter on a single background worker. The first preload,
 * bid query or timing request for an id then builds its ad adapter on that same worker, but only
 * if the platform for its ad type already exists; otherwise an error callback runs. Because the
 * worker runs tasks one at a time in submission order, a platform init queued earlier finishes
 * before a later ad-adapter creation checks for it. Calls into adapters are posted to the main
 * thread through one shared Handler, and the lifecycle methods visit every platform adapter first,
 * then every ad adapter.
 */
package com.facebook.appevents.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;

import callback.ConsentCallbackHolder;
import consent.ConsentHelper;
import listener.ConsentUpdateFailureListener;
import listener.ConsentUpdateSuccessListener;
import app.sdk.SdkManager;
import utils.AppUtils;

/**
 * 广告工具类
 */
public class AdUtils {

    /**
     * Passed to every adapter's init and used for the cache directory, so setActivity must run
     * before any adapter is created, or the adapters receive null.
     */
    public static Activity activity;

    //广告id 对应 广告适配器
    private static final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();
    //广告id 对应 广告类型和appid
    private static final Map<String, Pair<String, Integer>> adapterData = new HashMap<>();
    //广告平台 对应 广告平台适配器
    private static final Map<Integer, AdPlatformAdapter> mapPlatformAdapter = new ConcurrentHashMap<>();

    /**
     * Core and maximum size are both 1, so every queued task runs one at a time on one thread. Up
     * to 512 tasks can wait; with DiscardPolicy, a task submitted while the queue is full is
     * dropped silently, and its success or error callbacks never run.
     */
    private static final ExecutorService adInitThreadPool = new ThreadPoolExecutor(1, 1, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(512), AdUtils::createAdThread,
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread the
     * caller is on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 执行广告显示，主线程运行
     */
    public static void show(final String adId) {
        // An id with no adapter yet, for example one never preloaded, is reported as closed right
        // away so the native side still gets a close event.
        if (!mapAdapter.containsKey(adId)) {
            log("show", "error: " + "not this ad id: " + adId);
            AdJniHelper.onAdClosedSafe(adId,"");
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        // The adapter is looked up on the caller's thread; only the show call itself is deferred
        // to the main thread.
        mainHandler.post(() -> adapter.show());
    }

    /**
     * 广告预加载
     */
    public static void preload(final String adId) {
        // A reading of 300 or less from AppUtils.getAvailableMemory rejects the load before any
        // adapter is created: 300 fails and 301 passes.
        if (AppUtils.getAvailableMemory() <= 300) {
            AdJniHelper.onAdLoadErrorSafe(adId,false,"Low memory");
            return;
        }
        // First request for this id: the app id and type stored by init are used to create the
        // adapter on the worker. The success callback also runs on the worker and posts preload to
        // the main thread, while a missing platform reports "Platform not init" to native code
        // instead.
        if (!mapAdapter.containsKey(adId)) {
            Pair<String,Integer> pair = adapterData.get(adId);
            initAdapterTask(pair.first, adId, pair.second, () -> {
                AdAdapter adapter = mapAdapter.get(adId);
                mainHandler.post(adapter::preload);
                return null;
            }, () -> {
                AdJniHelper.onAdLoadErrorSafe(adId,false,"Platform not init");
                return null;
            });
            // Returning here matters because the adapter does not exist yet; preload is posted
            // only from the success callback.
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(adapter::preload);
    }

    /**
     * 广告预加载
     */
    public static void preload(final String adId,final String extraJson) {
        if (AppUtils.getAvailableMemory() <= 300) {
            AdJniHelper.onAdLoadErrorSafe(adId,false,"Low memory");
            return;
        }
        if (!mapAdapter.containsKey(adId)) {
            Pair<String,Integer> pair = adapterData.get(adId);
            initAdapterTask(pair.first, adId, pair.second, () -> {
                AdAdapter adapter = mapAdapter.get(adId);
                mainHandler.post(() -> adapter.preload(extraJson));
                return null;
            }, () -> {
                AdJniHelper.onAdLoadErrorSafe(adId,false,"Platform not init");
                return null;
            });
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.preload(extraJson));
    }

    /**
     * 显示 banner
     */
    public static void showBanner(String adId) {
        // Unlike show, an unknown id here is only logged and no callback reaches native code.
        if (!mapAdapter.containsKey(adId)) {
            log("showBanner", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.showBanner());
    }

    public static void hideBanner(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("hideBanner", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.hideBanner());
    }

    public static void showWithAlpha(String adId,float alpha) {
        if (!mapAdapter.containsKey(adId)) {
            log("showWithAlpha", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.showWithAlpha(alpha));
    }

    /**
     * Runs on the main thread and starts a consent info update only when SdkManager holds both an
     * activity and a ConsentHelper.
     */
    public static void nativeAutoShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.activity != null) {
                    ConsentHelper consentForm = SdkManager.consentForm;
                    if (consentForm != null) {
                        ConsentCallbackHolder callbackHolder = new ConsentCallbackHolder(21);
                        // 只在没有进行中的请求时更新同意信息
                        if (!consentForm.requesting) {
                            // The flag is set before the request so a second call while one is
                            // pending does nothing; this method never clears it.
                            consentForm.requesting = true;
                            consentForm.consentInformation.requestConsentInfoUpdate(
                                    consentForm.activity,
                                    consentForm.requestParameters,
                                    new ConsentUpdateSuccessListener(consentForm, callbackHolder, 1),
                                    new ConsentUpdateFailureListener(consentForm, callbackHolder, 1));
                        }
                    }
                }
            }
        });
    }

    /**
     * Only moves the consent request onto the main thread.
     */
    public static void nativeManualShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SdkManager.requestConsent();
            }
        });
    }

    /**
     * Creates the ConsentHelper at most once, and only once SdkManager has an activity; later
     * calls keep the existing helper.
     */
    public static void nativeInitGDPRCMP(String rulesetId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppActivity activity = SdkManager.activity;
                if (activity != null && SdkManager.consentForm == null) {
                    SdkManager.consentForm = new ConsentHelper(activity);
                }
            }
        });
    }

    public static void setActivity(Activity activity) {
        AdUtils.activity = activity;
    }

    /**
     * Creation is queued on the worker and skipped there when this platform id is already
     * registered, so repeated calls are harmless.
     */
    public static void initPlatformAdapters(int adPlatform, String appId) {
        AppUtils.log("initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId );
        adInitThreadPool.execute(() -> doInitPlatformAdapterIfAbsent(adPlatform, appId));
    }

    /**
     * Same as the two-argument form, but the app key is passed to the platform adapter's init.
     */
    public static void initPlatformAdapters(int adPlatform, String appId, String appKey) {
        AppUtils.log("initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId + " extra = " + appKey);
        adInitThreadPool.execute(() -> doInitPlatformAdapter(adPlatform, appId, appKey));
    }

    /**
     * Only records data; no adapter is built here. preload, bidQueryPrice and
     * notifyAddRequestTiming read this pair when the id has no adapter yet, so init must come
     * first for that id.
     */
    public static void init(String appId, String adId, int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        // A second call for the same id replaces the stored app id and type.
        adapterData.put(adId, new Pair<>(appId, adType));
    }

    /**
     * Queues ad-adapter creation on the worker. The platform comes from the ad type; if it is not
     * registered, only the error callback runs. If the adapter already exists, success runs
     * without creating another. Exceptions from either callback are swallowed so the worker keeps
     * running.
     */
    private static void initAdapterTask(final String appId, final String adId, final int adType,
                                        Callable<Void> success, Callable<Void> error) {
        adInitThreadPool.execute(() -> {
            int platform = AdPlatformAdapter.getAdPlatformForAdType(adType);
            if (!mapPlatformAdapter.containsKey(platform)) {
                if (error != null) {
                    try {
                        error.call();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            // Checked again on the worker: when two requests queue creation for one id, the second
            // task finds the first task's adapter, so each id gets one adapter and both callers
            // still get success.
            if (!mapAdapter.containsKey(adId)) {
                AdAdapter adapter = AdAdapter.create(adType);
                adapter.init(activity, adId, appId, adType);
                // Stored before success runs, because the callbacks fetch the adapter back with
                // mapAdapter.get(adId).
                mapAdapter.put(adId, adapter);
                // Also registers the ad adapter with its platform adapter under the app id.
                mapPlatformAdapter.get(platform).addAdAdapter(appId, adapter);
                if (success != null) {
                    try {
                        success.call();
                    } catch (Exception ignored) {
                    }
                }
            } else if (success != null) {
                try {
                    success.call();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Creates the adapter lazily as preload does. Only adapters implementing IAdBidding are
     * queried; a missing platform is just logged, with no native callback.
     */
    public static void bidQueryPrice(final String adId) {
        if (!mapAdapter.containsKey(adId)) {
            Pair<String,Integer> pair = adapterData.get(adId);
            initAdapterTask(pair.first, adId, pair.second, () -> {
                AdAdapter adapter = mapAdapter.get(adId);
                if (adapter instanceof IAdBidding) {
                    IAdBidding bidding = (IAdBidding) adapter;
                    mainHandler.post(bidding::bidQueryPrice);
                } else {
                    log("bidQueryPrice","error: not bidding ad: " + adId);
                }
                return null;
            }, () -> {
                log("bidQueryPrice","error: not this ad id: " + adId);
                return null;
            });
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding) adapter;
            mainHandler.post(() -> bidding.bidQueryPrice());
        } else {
            log("bidQueryPrice","error: not bidding ad: " + adId);
        }
    }

    /**
     * Never creates an adapter: the id must already have one, and only bidding adapters receive
     * the win price.
     */
    public static void bidNotifyWin(final String adId, final float price) {
        if (!mapAdapter.containsKey(adId)) {
            log("bidNotifyWin","error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding) adapter;
            mainHandler.post(() -> bidding.notifyWin(price));
        } else {
            log("bidNotifyWin","error: not bidding ad");
        }
    }

    /**
     * Same rules as bidNotifyWin, passing the loss value instead.
     */
    public static void bidNotifyLoss(final String adId, final float loss) {
        if (!mapAdapter.containsKey(adId)) {
            log("bidNotifyLoss","error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding) adapter;
            mainHandler.post(() -> bidding.notifyLoss(loss));
        } else {
            log("bidNotifyLoss","error: not bidding ad");
        }
    }

    /**
     * Only bidding adapters get destructCallback; any other adapter is just logged.
     */
    public static void destructCallback(final String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("destructCallback","error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding) adapter;
            mainHandler.post(() -> bidding.destructCallback());
        } else {
            log("destructCallback","error: not bidding ad");
        }
    }

    /**
     * 申请广告请求时间戳
     */
    public static void notifyAddRequestTiming(String adId, int requestTiming) {
        adInitThreadPool.execute(() -> doNotifyRequestTimingAfterInit(adId, requestTiming));
    }

    /**
     * Both init methods are private and reached only through the worker, so the presence check and
     * put cannot race with another init of the same platform.
     */
    private static void doInitPlatformAdapter(int adPlatformId, String appId, String appKey) {
        if (!mapPlatformAdapter.containsKey(adPlatformId)) {
            AdPlatformAdapter adapter = AdPlatformAdapter.create(adPlatformId);
            adapter.init(activity, adPlatformId, appId, appKey);
            mapPlatformAdapter.put(adPlatformId, adapter);
            int size = mapPlatformAdapter.size();
        }
    }

    private static void doInitPlatformAdapterIfAbsent(int adPlatformId, String appId) {
        if (!mapPlatformAdapter.containsKey(adPlatformId)) {
            AdPlatformAdapter adapter = AdPlatformAdapter.create(adPlatformId);
            adapter.init(activity, adPlatformId,appId);
            mapPlatformAdapter.put(adPlatformId, adapter);
            int size = mapPlatformAdapter.size();
            AppUtils.log("initPlatformAdapters(android)_adPlatform" + adPlatformId + ", size = " + size);
        }
    }

    /**
     * Runs on the worker. With no adapter yet, a second task is queued behind this one to create
     * it; its success callback then finds the platform from the adapter's ad type and records the
     * timing, and a missing platform makes native code receive a query-info failure.
     */
    private static void doNotifyRequestTimingAfterInit(final String adId, final int requestTimeInMills) {
        if (!mapAdapter.containsKey(adId)) {
            Pair<String,Integer> pair = adapterData.get(adId);
            initAdapterTask(pair.first, adId, pair.second, () -> {
                int platform = AdPlatformAdapter.getAdPlatformForAdType(mapAdapter.get(adId).getAdType());
                AdPlatformAdapter platformAdapter = mapPlatformAdapter.get(platform);
                if (platformAdapter != null) {
                    platformAdapter.generateRequestTiming(adId, requestTimeInMills);
                }
                return null;
            }, () -> {
                log("notifyAddRequestTiming","error: " + "not this ad id: " + adId);
                AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
                return null;
            });
            return;
        }
        AdAdapter adapter = mapAdapter.get(adId);
        if (adapter == null) {
            log("notifyAddRequestTiming", "error: " + "not this ad id: " + adId);
            AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
            return;
        }
        // The platform is derived from the adapter's own ad type, not from the stored pair.
        int platform = AdPlatformAdapter.getAdPlatformForAdType(adapter.getAdType());
        AdPlatformAdapter adPlatformAdapter = mapPlatformAdapter.get(platform);
        if (adPlatformAdapter != null) {
            adPlatformAdapter.generateRequestTiming(adId, requestTimeInMills);
        }
    }

    /**
     * Names the worker thread and sets priority 4, one below Thread.NORM_PRIORITY (5).
     */
    private static Thread createAdThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AdUtils-Thread");
        thread.setPriority(4);
        return thread;
    }

    private static void log(String method, String message) {
        AppUtils.log("AdUtils " + method + " " + message);
    }

    /**
     * Applies on the main thread to the platform adapters registered when the posted task runs;
     * ones added later are not muted by this call.
     */
    public static void setMuteAd(boolean mute) {
        mainHandler.post(() -> {
            Set<Integer> keys = mapPlatformAdapter.keySet();
            for (int key : keys) {
                AdPlatformAdapter adapter = mapPlatformAdapter.get(key);
                if (adapter != null) {
                    adapter.setMuteAd(mute);
                }
            }
        });
    }

    /**
     * Shares the ad worker's queue, so the task waits behind pending inits and is dropped if the
     * queue is full.
     */
    public static void runTaskInThread(Runnable runnable) {
        adInitThreadPool.execute(runnable);
    }

    /**
     * Returns null for a platform whose init has not finished yet.
     */
    public static AdPlatformAdapter getAdPlatformAdapter(int adPlatformId) {
        return mapPlatformAdapter.containsKey(adPlatformId) ? mapPlatformAdapter.get(adPlatformId) : null;
    }

    public static void onStart() {
    }

    /**
     * Runs on the caller's thread. ConcurrentHashMap key sets tolerate adapters being added by the
     * worker during the loop.
     */
    public static void onResume() {
        Set<Integer> keys = mapPlatformAdapter.keySet();
        for (int key : keys) {
            mapPlatformAdapter.get(key).onResume();
        }
        Set<String> strings = mapAdapter.keySet();
        for (String key : strings) {
            mapAdapter.get(key).onResume();
        }
    }

    public static void onPause() {
        Set<Integer> keys = mapPlatformAdapter.keySet();
        for (int key : keys) {
            mapPlatformAdapter.get(key).onPause();
        }
        Set<String> strings = mapAdapter.keySet();
        for (String key : strings) {
            mapAdapter.get(key).onPause();
        }
    }

    public static void onStop() {
        Set<Integer> keys = mapPlatformAdapter.keySet();
        for (int key : keys) {
            mapPlatformAdapter.get(key).onStop();
        }
        Set<String> strings = mapAdapter.keySet();
        for (String key : strings) {
            mapAdapter.get(key).onStop();
        }
    }

    /**
     * The first adapter that returns true consumes the event, platform adapters being asked before
     * ad adapters; false means nothing handled it.
     */
    public static boolean onBackPressed() {
        Set<Integer> keys = mapPlatformAdapter.keySet();
        for (int key : keys) {
            if (mapPlatformAdapter.get(key).onBackPressed()) {
                return true;
            }
        }
        Set<String> strings = mapAdapter.keySet();
        for (String key : strings) {
            if (mapAdapter.get(key).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same order as the other lifecycle methods: platform adapters first, then ad adapters; no
     * entry is removed from either map.
     */
    public static void onDestroy() {
        Set<Integer> keys = mapPlatformAdapter.keySet();
        for (int key : keys) {
            mapPlatformAdapter.get(key).onDestroy();
        }
        Set<String> strings = mapAdapter.keySet();
        for (String key : strings) {
            mapAdapter.get(key).onDestroy();
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike most adapter calls, and returns an empty
     * string for an unknown id.
     */
    public static String getNativeAdContent(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("getNativeAdContent", "error: " + "not this ad id: " + adId);
            return "";
        }
        return mapAdapter.get(adId).getNativeAdContentJson();
    }

    /**
     * Like the other native-ad methods below, it only logs for an unknown id and posts the adapter
     * call to the main thread.
     */
    public static void nativeAdShow(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("nativeAdShow", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.nativeAdShow());
    }

    public static void nativeAdClosed(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("nativeAdClosed", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.nativeAdClosed());
    }

    public static void nativeAdClicked(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("nativeAdClicked", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.nativeAdClicked());
    }

    public static void nativeAdChoiceClicked(String adId) {
        if (!mapAdapter.containsKey(adId)) {
            log("onNativeAdChoiceClicked", "error: " + "not this ad id: " + adId);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(adId);
        mainHandler.post(() -> adapter.nativeAdChoiceClicked());
    }

    /**
     * Uses the activity stored by setActivity, so it needs that call to have happened first.
     */
    public static String getFacebookAdCacheDir() {
        return activity.getCacheDir().getAbsolutePath();
    }

}
