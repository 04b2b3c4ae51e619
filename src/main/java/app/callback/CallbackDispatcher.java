/*
 * Stores an integer selector and two captured objects. On each accept call it casts the captured
 * objects and the accepted one to the types that selector expects and forwards all three to one
 * callback or static helper. ViewActionConsumer builds instances of kinds 1 and 2 from values it
 * has just computed, so the argument order chosen there decides what reaches the callback here.
 * The browser branches at the end log through the environment's logger before acting on the
 * BrowserView or BrowserModel. No cast is checked, so a mismatched argument ends in a
 * ClassCastException.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.WebViewWrapper;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Consumer that runs one of several callbacks, chosen by {@code kind}, with two captured arguments.
 */
public final class CallbackDispatcher implements Consumer {
    /**
     * First captured argument; accept reads it into the local obj3.
     */
    public final Object firstArg;
    /**
     * Second captured argument; accept reads it into the local obj2.
     */
    public final Object secondArg;
    /**
     * Selects the branch. Values 0 to 25 have their own case, and every other value runs the
     * default URL-loading branch.
     */
    public final int kind;

    public CallbackDispatcher(final int kind, final Object firstArg, final Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void accept(Object obj) {
        // The local names are crossed: obj2 holds secondArg and obj3 holds firstArg, while obj is
        // the accepted argument.
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        switch (this.kind) {
            case 0:
                // Kind 0 applies the captured orientation properties through the wrapped
                // presenter's orientation manager, using the context of the accepted
                // RichMediaAdContentView.
                MraidPresenterImpl mraidPresenterImpl = ((PresenterWrapper) obj3).presenter;
                MraidOrientationProperties mraidOrientationProperties = (MraidOrientationProperties) obj2;
                mraidPresenterImpl.orientationManager.applyOrientationProperties(((RichMediaAdContentView) obj).getContext(), mraidOrientationProperties);
                return;
            // Kind 1 reads the fields directly, so ResizeParams gets firstArg then secondArg.
            // ViewActionConsumer kind 0 builds this dispatcher with the mapped thirdArg rect first
            // and the mapped secondArg rect second.
            case 1:
                ((Consumer) obj).accept(new ResizeParams((Rect) this.firstArg, (Rect) this.secondArg));
                return;
            // Kind 2 reads the expand properties when accept runs, not when the dispatcher was
            // built, and hands them with the captured string to the accepted BiConsumer.
            case 2:
                ((BiConsumer) obj).accept((String) obj2, ((PresenterWrapper) obj3).presenter.mraidJsProperties.getExpandProperties());
                return;
            // Kinds 3 to 8 pass the first captured value, then the second, then the accepted
            // object to static helpers, in that order.
            case 3:
                BannerViewDelegate.e((BannerViewDelegate) obj3, (AdContentView) obj2, (BannerView) obj);
                return;
            case 4:
                BannerViewModel.l((BannerViewModel) obj3, (Consumer) obj2, (Boolean) obj);
                return;
            case 5:
                BannerViewModel.i((BannerViewModel) obj3, (BannerError) obj2, (BannerView) obj);
                return;
            case 6:
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate) obj3, (AdContentView) obj2, (Boolean) obj);
                return;
            case 7:
                SmaatoSdkViewModel.e((SmaatoSdkViewModel) obj3, (Consumer) obj2, (Boolean) obj);
                return;
            case 8:
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) obj3, (VideoProps) obj2, (MediaEvents) obj);
                return;
            case 9:
                ((EventListener) obj).onAdError((InterstitialAd) obj3, (InterstitialError) obj2);
                return;
            // Kinds 10 and 11 take the same argument types, a Network and an
            // InterstitialCsmBaseDelegate, but go to the interstitial and rewarded loaders
            // respectively.
            case 10:
                InterstitialCsmAdLoader.a((InterstitialCsmAdLoader) obj3, (Network) obj2, (InterstitialCsmBaseDelegate) obj);
                return;
            case 11:
                RewardedCsmAdLoader.c((RewardedCsmAdLoader) obj3, (Network) obj2, (InterstitialCsmBaseDelegate) obj);
                return;
            case 12:
                RichMediaAdContentView.b((RichMediaAdContentView) obj3, (RichMediaWebView) obj2, (ResizeParams) obj);
                return;
            case 13:
                WebViewWrapper webViewWrapper = (WebViewWrapper) obj3;
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                // The web view's clicked flag is read at the moment accept runs and sent along
                // with the captured URL string.
                callback.handleMraidUrl((String) obj2, webViewWrapper.webView.clicked);
                return;
            case 14:
                VerificationResourceMapper.a((HashMap) obj3, (Verification) obj2, (JavaScriptResource) obj);
                return;
            case 15:
                VastEventTracker.a((VastEventTracker) obj3, (PlayerState) obj2, (List) obj);
                return;
            case 16:
                ArrayXmlClassParser.a((ArrayXmlClassParser) obj3, (ArrayList) obj2, (Exception) obj);
                return;
            // Kind 17 differs from its neighbours: firstArg is a String and secondArg an
            // Exception, with the accepted Consumer last.
            case 17:
                RegistryXmlParser.d((String) obj3, (Exception) obj2, (Consumer) obj);
                return;
            case 18:
                VastBeaconParser.a((VastBeaconParser) obj3, (ArrayList) obj2, (Exception) obj);
                return;
            case 19:
                VerificationParser.b((Verification.Builder) obj3, (List) obj2, (ParseResult) obj);
                return;
            case 20:
                VerificationParser.g((List) obj3, (List) obj2, (ParseResult) obj);
                return;
            case 21:
                VastElementPresenterImpl.a((VastElementPresenterImpl) obj3, (VastElementException) obj2, (VastElementPresenter.Listener) obj);
                return;
            case 22:
                o8.DelayedTaskHolder delayedTaskHolder = (o8.DelayedTaskHolder) obj3;
                Handler handler = (Handler) obj2;
                // The pending Runnable is removed from the Handler before the holder's task is
                // cleared; clearing the field alone would leave the posted callback scheduled.
                handler.removeCallbacks((Runnable) obj);
                delayedTaskHolder.task = null;
                return;
            case 23:
                BaseWebViewClient.b((WebResourceError) obj3, (WebResourceRequest) obj2, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 24:
                RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications = (RewardedAdEventListenerNotifications) obj3;
                Throwable th = (Throwable) obj2;
                // Kind 24 reorders the arguments: the accepted EventListener goes first, then the
                // notifications object, then the Throwable.
                RewardedAdEventListenerNotifications.c((com.smaato.sdk.rewarded.EventListener) obj, rewardedAdEventListenerNotifications, th);
                return;
            case 25:
                // Kind 25 treats secondArg as an Intent and logs its text before the accepted
                // BrowserView redirects to it.
                y7.BrowserWrapper browserWrapper = (y7.BrowserWrapper) obj3;
                Intent intent = (Intent) obj2;
                BrowserView browserView = (BrowserView) obj;
                y7.BrowserEnvironment browserEnvironment = browserWrapper.environment;
                browserEnvironment.logger.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                browserView.redirectToExternalApp(intent);
                return;
            // The default covers every kind other than 0 to 25 and treats secondArg as a URL
            // string to load in the model's web view.
            default:
                y7.BrowserWrapper browserWrapper2 = (y7.BrowserWrapper) obj3;
                String str = (String) obj2;
                BrowserView browserView2 = (BrowserView) obj;
                y7.BrowserEnvironment browserEnvironment2 = browserWrapper2.environment;
                browserEnvironment2.logger.debug(LogDomain.BROWSER, "Redirecting to other url: %s", str);
                y7.BrowserModel browserModel = browserEnvironment2.model;
                // Calling getClass on the model throws NullPointerException if the environment has
                // no model, before any later step runs.
                browserModel.getClass();
                // A null URL throws here with the given message, before the model's url field is
                // touched.
                Objects.requireNonNull(str, "Parameter url cannot be null for BrowserModel::load");
                // The url is stored before the web view is checked. If webView is null, the model
                // still holds the new url when requireNonNull throws.
                browserModel.url = str;
                Objects.requireNonNull(browserModel.webView).loadUrl(str);
                return;
        }
    }
}
