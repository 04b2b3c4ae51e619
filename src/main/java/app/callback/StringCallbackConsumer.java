/*
 * Captures one string and an integer selector. On each accept call it delivers that string to the
 * accepted object, either directly or through a static helper, after casting the object to the
 * listener, presenter, callback or consumer type the selector expects. The string never changes
 * after construction, so repeated calls deliver the same value.
 */
package app.callback;

import android.widget.TextView;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager$Listener;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

/**
 * Consumer that passes a captured string to one of several callbacks, chosen by {@code kind}.
 */
public final class StringCallbackConsumer implements Consumer {
    /**
     * Selects the branch. Cases run without gaps from 0 to 18, and every other value, including
     * 19, takes the default.
     */
    public final int kind;
    /**
     * The string delivered on each accept. The constructor takes it before the selector, unlike
     * CallbackDispatcher, which takes its selector first.
     */
    public final String value;

    public StringCallbackConsumer(final String str, final int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 are identical: the accepted Consumer receives the string.
            case 0:
                ((Consumer) obj).accept((String) this.value);
                return;
            case 1:
                ((Consumer) obj).accept((String) this.value);
                return;
            case 2:
                ((ResizeManager$Listener) obj).onResizeFailed((String) this.value);
                return;
            case 3:
                ((RichMediaWebView.Callback) obj).onUrlClicked((String) this.value);
                return;
            // Kind 4 reports an ad violation with the fixed type AUTO_REDIRECT and the captured
            // string as its detail.
            case 4:
                ((RichMediaWebView.Callback) obj).onAdViolation("AUTO_REDIRECT", (String) this.value);
                return;
            case 5:
                VastElementPresenterImpl.d((String) this.value, (VastElementPresenter.Listener) obj);
                return;
            case 6:
                VastElementView.f((String) this.value, (VastElementPresenter) obj);
                return;
            case 7:
                VastElementView.c((String) this.value, (VastElementPresenter) obj);
                return;
            // Kind 8 wraps the string in a new VastElementLoadingException and logs it on the
            // presenter, so each call creates a fresh exception.
            case 8:
                ((VastElementPresenter) obj).logError(new VastElementLoadingException((String) this.value));
                return;
            case 9:
                BaseWebViewClient.a((String) this.value, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 10:
                BaseWebViewClient.e((String) this.value, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 11:
                SmaatoSdk.a((String) this.value, (u7.SdkCallback) obj);
                return;
            // The char literals '\f' and '\r' equal 12 and 13, so these two cases continue the
            // numeric sequence.
            case '\f':
                SmaatoSdkBrowserActivity.g((String) this.value, (y7.BrowserEnvironment) obj);
                return;
            case '\r':
                SmaatoSdkBrowserActivity.j((String) this.value, (TextView) obj);
                return;
            // Kinds 14 to 16 pass the string with a BiConsumer to MraidJsMethods. Kinds 17, 18 and
            // the default pass it with a Callback to MraidInteractor.
            case 14:
                MraidJsMethods.l((String) this.value, (BiConsumer) obj);
                return;
            case 15:
                MraidJsMethods.k((String) this.value, (BiConsumer) obj);
                return;
            case 16:
                MraidJsMethods.b((String) this.value, (BiConsumer) obj);
                return;
            case 17:
                MraidInteractor.m((String) this.value, (MraidInteractor.Callback) obj);
                return;
            case 18:
                MraidInteractor.p((String) this.value, (MraidInteractor.Callback) obj);
                return;
            default:
                MraidInteractor.D((String) this.value, (MraidInteractor.Callback) obj);
                return;
        }
    }
}
