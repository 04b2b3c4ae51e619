/*
 * Packs many small callbacks into one class whose int kind picks the behaviour, so one instance
 * can act as a one-argument function, a two-argument function, a component factory, a token
 * listener, an invocation callback or a platform task. The kind is fixed at construction, and only
 * apply(Object) and runPlatformTask branch on it. The other methods delegate the same way for
 * every kind. Each branch casts its input to the type its helper expects, so a value of another
 * type throws ClassCastException at call time.
 */
package com.smaato.sdk.core.util;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.Topic;
import android.net.UrlQuerySanitizer;
import android.util.DisplayMetrics;

import com.google.firebase.abt.component.AbtRegistrar;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import common.platform;

import components.Dispatchable;
import requests.AdRequest;
import registry.ComponentRegistry;

import java.util.HashMap;

public final class BidResponse implements Function,
		BiFunction,
		INativeTokenGeneratorListener,
		IInvocationCallbackInvoker,
		Dispatchable,
		CheckedFunction {
    /**
     * Picks the branch in apply(Object) and runPlatformTask. A value with no matching case falls
     * through to that switch's default.
     */
    public final int kind;

    public BidResponse(int i) {
        kind = i;
    }

    /**
     * A value of another type throws ClassCastException. Null passes through the cast unchanged.
     */
    public static EncryptedTopic toEncryptedTopic(Object value) {
        return (EncryptedTopic) value;
    }

    public static Topic toTopic(Object value) {
        return (Topic) value;
    }

    @Override
    public Object apply(Object input) {
        // Kinds 19 and 18 parse a String as an int or a float, so non-numeric text throws
        // NumberFormatException. The result is boxed: "42" under kind 19 gives Integer 42.
        switch (kind) {
            case 19:
                return Integer.parseInt((String) input);
            case 18:
                return Float.parseFloat((String) input);
            case 0:
                return TextUtils.mapParameterValuePair((UrlQuerySanitizer.ParameterValuePair) input);
            case 1:
                return UIUtils.widthFromMetrics((DisplayMetrics) input);
            case 2:
                return UIUtils.heightFromMetrics((DisplayMetrics) input);
            case 20:
                return RegistryXmlParser.parseAttributeValue((String) input);
            case 21:
                return StaticResourceParser.parseAttributeValue((String) input);
            case 4:
                return VastBeaconTrackerCreator.mapBeacon((VastBeacon) input);
            case 16:
                return MediaFileParser.parseAttributeValue((String) input);
            case 17:
                return RegistryXmlParser.parseTextValue((String) input);
            case 15:
                return CompanionAdsParser.parseAttributeValue((String) input);
            // Any kind without a case, such as 3 or 5, lands here and treats the input as a String
            // attribute for TrackingParser.
            default:
                return TrackingParser.parseAttributeValue((String) input);
        }
    }

    @Override
    public Object create(ComponentRegistry container) {
        return AbtRegistrar.a(container);
    }

    public void runPlatformTask(AdRequest request) {
        // Only kind 8 forces the snapshot save. Every other kind, including 0, takes the regular
        // save.
        switch (kind) {
            case 8:
                platform.forceSaveSnapshotResult(request);
                return;
            default:
                platform.saveSnapshotResult(request);
                return;
        }
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    /**
     * The two-argument form ignores kind. The second argument must be a HashMap, or the cast
     * fails.
     */
    @Override
    public Object apply(Object verification, Object resources) {
        return VerificationResourceMapper.mapVerification((Verification) verification, (HashMap) resources);
    }
}
