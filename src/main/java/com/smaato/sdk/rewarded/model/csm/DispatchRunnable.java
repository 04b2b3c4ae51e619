/*
 * Runs one deferred action, chosen by kind, against a single target object, so one Runnable class
 * can be posted for many unrelated jobs across ad loading, rich media, VAST playback, banners and
 * SDK configuration. The target is cast to the type its kind expects, so a mismatched pair fails
 * with ClassCastException when run, not when built. Most kinds forward to one method. A few work
 * inline: checking that a config key and token exist, downloading and caching a remote JSON
 * configuration, and flushing pending HTTP requests in order.
 */
package com.smaato.sdk.rewarded.model.csm;

import app.dispatch.ActionRunnable;

import app.callback.ConsumerDispatcher;

import android.text.TextUtils;

import androidx.fragment.app.n1_2;

import com.facebook.appevents.suggestedevents.ViewObserver;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastPlayerEvents;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.ContextHolder;
import ads.RemoteConfig;
import ads.SdkStarter;
import ads.DtbCommonUtils;
import ads.HttpClientFactory;
import ads.HttpRequest;
import ads.PendingRequests;
import ads.PendingRequest;

import cache.CacheSettings;

import elements.ElementVisibilityController;

import events.EventLevel;

import listeners.ListenerAction;

import logging.EventLogger;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import queue.TaskQueue;

import registry.ComponentRegistry;

import adconfig.AdConfig;
import adconfig.AdConfigHolder;

import rewarded.RewardedActivityHolder;

import scheduler.SerialTaskQueue;

public final class DispatchRunnable implements Runnable {

	/**
	 * Stored without checks. Its required type depends on kind, so the two must be chosen
	 * together.
	 */
	public final Object target;
	public final int kind;

	public DispatchRunnable(Object target, int i) {
		this.kind = i;
		this.target = target;
	}

	@Override
	public final void run() {
		// Any kind below 0 or above 25 falls to the default branch.
		switch (kind) {
			case 0:
				((RewardedCsmAdLoader) target).loadAd();
				break;
			case 1:
				RichMediaAdContentView.onContentReady((RichMediaAdContentView) target);
				break;
			case 2:
				((RichMediaWebView) target).destroy();
				break;
			case 3:
				((VastVideoPlayer) target).onCloseClicked();
				break;
			case 4: {
				// The flag is only ever set to true here, never cleared, so an earlier true stays
				// true even if the key or token later becomes empty.
				final AtomicBoolean ready = (AtomicBoolean) target;
				try {
					final AdConfig config = AdConfigHolder.current;
					// A missing config counts as an empty key. Readiness therefore needs a current
					// config with a non-empty key and also a non-empty token.
					if (!TextUtils.isEmpty(config == null ? "" : config.key) && !TextUtils.isEmpty(AdConfigHolder.getToken())) {
						ready.set(true);
					}
				} catch (Throwable e) {
					// Any failure, including one from getToken, is printed and leaves the flag
					// unchanged.
					e.printStackTrace();
				}
				break;
			}
			case 5:
				UnityAdsImplementation.b((IUnityAdsTokenListener) target);
				break;
			case 6:
				BiddingBaseManager.c((BiddingBaseManager) target);
				break;
			case 7:
				ShowOperationState.a((ShowOperationState) target);
				break;
			case 8:
				BannerView.a((BannerView) target);
				break;
			case 9:
				ScarBannerContainer.a((ScarBannerContainer) target);
				break;
			case 10:
				LevelPlayNativeAd.c((LevelPlayNativeAd) target);
				break;
			case 11: {
				final VastPlayerEvents playerEvents = (VastPlayerEvents) target;
				playerEvents.trackBeacon(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
				// The beacon is tracked even when no listener remains. The listener action runs
				// only if the reference still holds one.
				Objects.onNotNull((VastVideoPlayer.EventListener) playerEvents.listenerReference.get(), new ListenerAction(5));
				break;
			}
			case 12: {
				final RemoteConfig remoteConfig = (RemoteConfig) target;
				try {
					// The file name both selects the base URL and is appended to it, so the
					// request goes to that base URL followed by the file name.
					final HttpRequest request = new HttpRequest(DtbCommonUtils.baseUrlFor("aps_mobile_client_config.json") + "aps_mobile_client_config.json");
					request.client = HttpClientFactory.create();
					request.execute();
					// Any status other than 200, including other 2xx codes, becomes an exception,
					// so the outer catch logs it and the config is not applied.
					if (request.responseCode != 200) {
						throw new RuntimeException("resource aps_mobile_client_config.json not available");
					}
					final String configJson = request.responseBody;
					// Keeps a local copy of the downloaded configuration
					if (CacheSettings.instance.isEnabled()) {
						// The JSON is written to a temp file in the app files directory first,
						// then moved into place by rename.
						final File filesDir = ContextHolder.context.getFilesDir();
						File tempFile;
						try {
							tempFile = File.createTempFile("temp", "json", filesDir);
						} catch (Exception e) {
							// A failed temp-file creation is logged as a failure event and leaves
							// tempFile null, which the rename check below reports.
							n1_2.i(EventLevel.FAILURE);
							tempFile = null;
						}
						try (Writer writer = new FileWriter(tempFile)) {
							writer.write(configJson);
						} catch (Exception e) {
							n1_2.i(EventLevel.FAILURE);
						}
						final File configFile = new File(filesDir.getAbsolutePath() + "/config/aps_mobile_client_config.json");
						if (configFile.exists()) {
							// The old cached file is deleted first because File.renameTo may not
							// replace an existing target.
							configFile.delete();
						}
						// A missing temp file or a failed rename is only reported. The downloaded
						// configuration is still applied below.
						if (tempFile == null || !tempFile.renameTo(configFile)) {
							DtbCommonUtils.reportError();
						}
					}
					// Reached after any 200 response, whether or not caching is enabled or
					// succeeded.
					remoteConfig.applyConfig(configJson);
				} catch (Exception e) {
					// Download, status and apply errors all end here. The config is then not
					// applied, and nothing is retried within this run.
					EventLogger.logEvent(1, 1, "Error loading the configuration from web", e);
				}
				break;
			}
			case 13:
				((SdkStarter) target).start();
				break;
			case 14: {
				final PendingRequests pendingRequests = (PendingRequests) target;
				DtbCommonUtils.trace();
				// Walks pending requests in order, removing each one that has no base URL or is
				// delivered.
				final Iterator iterator = pendingRequests.requests.iterator();
				while (iterator.hasNext()) {
					final PendingRequest pending = (PendingRequest) iterator.next();
					DtbCommonUtils.trace();
					// A request without a base URL can never be sent, so it is dropped instead of
					// blocking the queue.
					if (pending.baseUrl == null) {
						iterator.remove();
						DtbCommonUtils.trace();
						continue;
					}
					// The request's toString form is URL-encoded and appended to its base URL.
					final String url = pending.baseUrl + DtbCommonUtils.urlEncode(pending.toString());
					DtbCommonUtils.trace();
					try {
						final HttpRequest request = new HttpRequest(url);
						request.client = HttpClientFactory.create();
						request.execute();
						// Only a 200 removes the request. With three queued requests where the
						// second gets a 500, the first is removed and the second and third remain
						// for a later run.
						if (request.responseCode == 200) {
							DtbCommonUtils.trace();
							iterator.remove();
							continue;
						}
						DtbCommonUtils.trace();
					} catch (Exception e) {
						e.toString();
						DtbCommonUtils.trace();
					}
					// Stops at the first request that could not be delivered
					break;
				}
				DtbCommonUtils.trace();
				break;
			}
			case 15:
				AppBackgroundAwareScheduler.dispatchPending((AppBackgroundAwareScheduler) target);
				break;
			case 16:
				VastElementPresenterImpl.onElementShown((VastElementPresenterImpl) target);
				break;
			case 17:
				VastElementView.onViewReady((VastElementView) target);
				break;
			case 18: {
				final ElementVisibilityController controller = (ElementVisibilityController) target;
				// Marks the element hidden before reading the view. The helper action runs only
				// when a view exists.
				controller.shown = false;
				final VastElementView view = controller.getView();
				final AnimationHelper animationHelper = controller.animationHelper;
				Objects.onNotNull(view, new ConsumerDispatcher(animationHelper, 21));
				break;
			}
			case 19:
				VastInterstitialActivity.a((VastInterstitialActivity) target);
				break;
			case 20:
				((PNAPIContentInfoView) target).closeLayout();
				break;
			case 21: {
				final ComponentRegistry registry = (ComponentRegistry) target;
				// The registry's task queue must be a SerialTaskQueue, or the cast fails. The
				// action is only enqueued here, not run.
				final TaskQueue taskQueue = (TaskQueue) registry.taskQueue;
				final ActionRunnable action = new ActionRunnable(registry, 24);
				((SerialTaskQueue) taskQueue).enqueue(action);
				break;
			}
			case 22:
				RewardedAdDelegate.handleDelayedClose((RewardedAdDelegate) target);
				break;
			case 23:
				((RewardedActivityHolder) target).activity.rewardedAdDelegate.showAd();
				break;
			case 24:
				// Nothing to run for this kind
				break;
			case 25:
				AppBackgroundAwareHandler.runPendingTasks((AppBackgroundAwareHandler) target);
				break;
			default:
				ViewObserver.a((ViewObserver) target);
				break;
		}
	}
}
