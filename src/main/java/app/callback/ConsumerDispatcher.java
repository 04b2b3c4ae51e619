/*
 * Packs many one-argument callbacks into one class. Each instance stores a payload and a kind, and
 * accept casts both the payload and its argument to the types that kind expects before calling
 * into the ad SDK. In kind 4, kind 19 and the last three branches, the payload is the value and
 * the argument is the receiver. Kind 15 builds a kind-16 instance itself, so one accept call can
 * lead to another.
 */
package app.callback;

import android.app.Dialog;
import android.view.MotionEvent;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import app.browser.BrowserAction;
import app.dispatch.ActionRescheduler;
import app.player.BaseInterface;
import app.player.FloatPairConsumer;
import app.player.PlayerEventListener;
import app.player.PresenterPlayerEventListener;

import java.lang.ref.WeakReference;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Set at construction. Kinds 0 to 28 have their own branches, and any other value falls to the
     * MraidAudioVolumeLevel branch.
     */
    public final int kind;
    public final Object target; // Payload whose type depends on kind.

    public ConsumerDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void accept(Object instance) {
        switch (kind) {
            case 0: MraidPresenterImpl.g((Whatever) target, (Consumer) instance); break;
            // The view argument supplies only the Context; the orientation is restored through the
            // payload's presenter.
            case 1: ((PresenterWrapper) target).presenter.orientationManager.restoreOriginalOrientation(((RichMediaAdContentView) instance).getContext()); break;
            case 2: SmaatoSdkViewModel.b((SmaatoSdkViewModel) target, (String) instance); break;
            case 3: DiOMLayer.a((DiRegistry) target, (ViewabilityPlugin) instance); break;
            // Here the payload is the error, and the argument is the listener that receives it.
            case 4: ((EventListener) instance).onAdFailedToLoad(((InterstitialRequestError) target)); break;
            case 5: {
                final com.smaato.sdk.richmedia.widget.d_2 dialogHolder = (com.smaato.sdk.richmedia.widget.d_2) target;
                final Dialog dialog = (Dialog) instance;
                // The holder's field a is cleared only after dismiss returns, so a dismiss that
                // throws leaves it set.
                dialog.dismiss();
                dialogHolder.a = null;
                break;
            }
            case 6: ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) instance); break;
            case 7: SystemMediaPlayer.d((SystemMediaPlayer) target, (VideoPlayer.OnVolumeChangeListener) instance); break;
            case 8: CoreModuleInterface.w((CoreModuleInterface) target, (DiRegistry) instance); break;
            // Kinds 9 to 13 each set one field on the VAST model builder held as payload, using
            // the consumed value.
            case 9: ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) instance); break;
            case 10: ((Extension.Builder) target).setType((String) instance); break;
            case 11: ((IconClicks.Builder) target).setIconClickThrough((String) instance); break;
            case 12: ((VastTree.Builder) target).setVersion((String) instance); break;
            case 13: ((ViewableImpression.Builder) target).setId((String) instance); break;
            case 14: VastVideoPlayerPresenter.c((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) instance); break;
            case 15: {
                final com.smaato.sdk.video.vast.vastplayer.d_2 playerPresenter = (com.smaato.sdk.video.vast.vastplayer.d_2) target;
                final VideoPlayerView view = (VideoPlayerView) instance;
                // The reference stored in g is weak, so it does not by itself keep the view
                // reachable.
                playerPresenter.g = new WeakReference<>(view);
                view.setVideoPlayerPresenter(playerPresenter);
                // Only an exact 0.0F volume shows the muted icon: 0.0F gives changeMuteIcon(true),
                // while 0.01F gives false.
                view.changeMuteIcon(playerPresenter.a.getCurrentVolume() == 0.0F);
                // Field i is handed on to kind 16, whose branch casts it to VideoSettings, so a
                // non-null i must hold VideoSettings.
                Objects.onNotNull(playerPresenter.i, new ConsumerDispatcher(view, 16));
                break;
            }
            // Applies closeButtonSize from the consumed settings as the skip button size on the
            // payload view.
            case 16: ((VideoPlayerView) target).setSkipButtonSize(((VideoSettings) instance).closeButtonSize); break;
            case 17: ((SkipButtonVisibilityManager) target).onVideoComplete((VideoPlayerView) instance); break;
            case 18: {
                final VideoPlayer videoPlayer = (VideoPlayer) target;
                // The cast on the line after next requires the listener to be a
                // PresenterPlayerEventListener, not just any PlayerEventListener.
                final PlayerEventListener listener = (PlayerEventListener) instance;
                // Duration and volume are read once, so both notifications below receive the same
                // snapshot.
                final long duration = videoPlayer.getDuration();
                final float currentVolume = videoPlayer.getCurrentVolume();
                final VastVideoPlayerPresenter presenter = ((PresenterPlayerEventListener) listener).presenter;
                presenter.logger.info(LogDomain.VAST, "VAST video has started");
                final com.smaato.sdk.video.vast.vastplayer.a_2 playerModel = presenter.videoPlayerModel;
                // The long duration widens to float: a duration of 30000 becomes 30000.0F, and
                // whole values stay exact up to 16,777,216.
                final float durationValue = duration;
                // The listener read from c.get() and field l are each passed through
                // Objects.onNotNull, the first with a kind-0 FloatPairConsumer and the second with
                // a BaseInterface, both carrying duration and volume; CREATIVE_VIEW is triggered
                // only after both.
                Objects.onNotNull((VastVideoPlayer.EventListener) playerModel.c.get(), new FloatPairConsumer(0, durationValue, currentVolume));
                Objects.onNotNull(playerModel.l, new BaseInterface(playerModel, durationValue, currentVolume));
                playerModel.a.triggerEventByName(VastEvent.CREATIVE_VIEW, playerModel.a());
                break;
            }
            case 19: {
                final MotionEvent event = (MotionEvent) target;
                // Roles are reversed here: the touch event is the payload and the presenter
                // arrives as the argument. The tap's x and y go to field e inside a kind-1
                // FloatPairConsumer.
                final com.smaato.sdk.video.vast.vastplayer.d_2 playerPresenter = (com.smaato.sdk.video.vast.vastplayer.d_2) instance;
                final float x = event.getX();
                final float y = event.getY();
                Objects.onNotNull(playerPresenter.e, new FloatPairConsumer(1, x, y));
                break;
            }
            case 20: VastElementView.d((VastElementView) target, (VastElementPresenter) instance); break;
            case 21: ((AnimationHelper) target).showWithAnim((VastElementView) instance); break;
            case 22: BannerModuleInterface.b((BannerModuleInterface) target, (DiRegistry) instance); break;
            case 23: InterstitialModuleInterface.b((InterstitialModuleInterface) target, (DiRegistry) instance); break;
            case 24: RewardedAdsModuleInterface.c((RewardedAdsModuleInterface) target, (DiRegistry) instance); break;
            case 25: {
                final ActionRescheduler rescheduler = (ActionRescheduler) target;
                final Runnable runnable = (Runnable) instance;
                // The action runs before schedule is called, so if run throws, schedule is not
                // reached.
                runnable.run();
                ((RepeatableActionScheduler) rescheduler.scheduler).schedule();
                break;
            }
            case 26: SmaatoSdkBrowserActivity.h((SmaatoSdkBrowserActivity) target, (BrowserAction) instance); break;
            // Kinds 27, 28 and the default take a data value as payload and the
            // MraidInteractor.Callback as the argument.
            case 27: MraidInteractor.b((MraidAppOrientation) target, (MraidInteractor.Callback) instance); break;
            case 28: MraidInteractor.x((PlacementType) target, (MraidInteractor.Callback) instance); break;
        default: MraidInteractor.u((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) instance); break;
            }
    }
}
