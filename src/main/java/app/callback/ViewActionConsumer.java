/*
 * Captures three objects and an integer selector, and accept casts them and the accepted object to
 * the types the selector expects. The first two cases turn captured MRAID resize or orientation
 * data into presenter work. They then notify a presenter callback through a CallbackDispatcher of
 * kind 1 or 2, so the argument order here sets what that dispatcher delivers. The banner case
 * replaces a BannerView's children with a new content view. The remaining cases hand XML parser
 * state and the accepted string to VAST parser helpers.
 */
package app.callback;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.banner.view.BannerDelegateHolder;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;

/**
 * Consumer that runs one of several callbacks, chosen by {@code kind}, with three captured arguments.
 */
public final class ViewActionConsumer implements Consumer {
    /**
     * Selects the branch. Values 0 to 8 have their own case, and any other value runs the
     * LinearParser branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The selector comes last here, whereas CallbackDispatcher takes it first.
     */
    public ViewActionConsumer(final Object firstArg, final Object secondArg, final Object thirdArg, final int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PresenterWrapper presenterWrapper = (PresenterWrapper) this.firstArg;
                Rect rect = (Rect) this.secondArg;
                Rect rect2 = (Rect) this.thirdArg;
                // Both rectangles are converted with RectUtils.mapToPx using the accepted content
                // view's context.
                Context context = ((RichMediaAdContentView) obj).getContext();
                Rect mapToPx = RectUtils.mapToPx(context, rect);
                Rect mapToPx2 = RectUtils.mapToPx(context, rect2);
                // The dispatcher is built with the mapped thirdArg rect first. With secondArg A
                // and thirdArg B, the resize callback receives ResizeParams(px(B), px(A)).
                Objects.onNotNull(presenterWrapper.presenter.resizeCallback, new CallbackDispatcher(1, mapToPx2, mapToPx));
                return;
            case 1:
                PresenterWrapper presenterWrapper2 = (PresenterWrapper) this.firstArg;
                MraidOrientationProperties mraidOrientationProperties = (MraidOrientationProperties) this.secondArg;
                String str = (String) this.thirdArg;
                Context context2 = ((RichMediaAdContentView) obj).getContext();
                MraidPresenterImpl mraidPresenterImpl = presenterWrapper2.presenter;
                // Orientation is applied before the expand callback is reached. The kind 2
                // dispatcher then passes the captured string together with the presenter's expand
                // properties.
                mraidPresenterImpl.orientationManager.applyOrientationProperties(context2, mraidOrientationProperties);
                Objects.onNotNull(mraidPresenterImpl.expandCallback, new CallbackDispatcher(2, presenterWrapper2, str));
                return;
            case 2:
                BannerDelegateHolder bannerDelegateHolder = (BannerDelegateHolder) this.firstArg;
                Object obj2 = this.secondArg;
                BannerView bannerView = (BannerView) obj;
                // Existing children are removed in both branches, so a failed creation still
                // leaves the banner empty.
                bannerView.removeAllViews();
                // A non-View CSM object is reported to the view model as an IllegalStateException
                // whose message includes that object.
                if (obj2 instanceof View) {
                    // thirdArg is cast to ImpressionCountingType only on this path. The view added
                    // next is whatever the delegate's adContentViewReference holds after creation.
                    bannerDelegateHolder.delegate.createCsmImageAdContentView((View) obj2, (ImpressionCountingType) this.thirdArg);
                    bannerView.addView((View) ((BannerViewDelegate) bannerDelegateHolder.delegate).adContentViewReference.get());
                } else {
                    ((BannerViewDelegate) bannerDelegateHolder.delegate).bannerViewModel.onFailedToCreateContentView(new IllegalStateException("Csm object is not of type View:" + obj2));
                }
                return;
            case 3:
                SmaatoSdkViewDelegate.d((SmaatoSdkViewDelegate) this.firstArg, (ImpressionCountingType) this.secondArg, (Runnable) this.thirdArg, (AdContentView) obj);
                return;
            case 4:
                EventListenerNotifications.b((EventListenerNotifications) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (EventListener) obj);
                return;
            // Kinds 5 to 8 and the default share one shape: the registry parser, then the two
            // other captured values, then the accepted string as the last argument.
            case 5:
                AdParser.e((RegistryXmlParser) this.firstArg, (Ad.Builder) this.secondArg, (ArrayList) this.thirdArg, (String) obj);
                return;
            case 6:
                CompanionAdsParser.d((RegistryXmlParser) this.firstArg, (ArrayList) this.secondArg, (ArrayList) this.thirdArg, (String) obj);
                return;
            case 7:
                CreativeParser.b((RegistryXmlParser) this.firstArg, (Creative.Builder) this.secondArg, (ArrayList) this.thirdArg, (String) obj);
                return;
            case 8:
                ExtensionParser.a((RegistryXmlParser) this.firstArg, (Extension.Builder) this.secondArg, (ArrayList) this.thirdArg, (String) obj);
                return;
            default:
                LinearParser.c((RegistryXmlParser) this.firstArg, (Linear.Builder) this.secondArg, (ArrayList) this.thirdArg, (String) obj);
                return;
        }
    }
}
