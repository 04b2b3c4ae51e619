/*
 * Runnable that stores one call and performs it later. taskId picks the target, and receiver,
 * firstArg and secondArg hold its arguments, cast at run time to the types of that branch. Most
 * branches forward to a static helper of an ad, login, billing or threading library. Code 28
 * resets a VAST loader after a bad URL. The fallback path POSTs a string body over HTTPS. A call
 * built with arguments of the wrong types compiles, but run then throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout

import app.billing.PurchaseCallback
import app.network.NetworkUtils
import app.vast.VastLoader

import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.ironsource.c7_2
import com.ironsource.d5_2
import com.ironsource.dl
import com.ironsource.en
import com.ironsource.gl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.q4_2
import com.ironsource.rj
import com.ironsource.uj
import com.ironsource.ul
import com.ironsource.vg
import com.ironsource.w6_2
import com.ironsource.x5_2
import com.belvalix.iap.worker.IAPWorker
import com.belvalix.iap.worker.IAPWorkerV8
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.util.fi.NullableSupplier
import com.smaato.sdk.core.util.fi.Supplier
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl
import com.smaato.sdk.video.ad.VideoAdResponseParser
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.PlayerState
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.y_2

class DeferredCall : Runnable {
    /**
     * Meaning depends on taskId. Most branches use it as the second argument of the target, after
     * receiver.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val receiver: Any?
    @JvmField
    val taskId: Int
    /**
     * Usually the third argument. Tasks 10, 25 and 26 pass it before firstArg.
     */
    @JvmField
    val secondArg: Any?

    // Holds one deferred call: taskId selects the target, the other fields hold its arguments.
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, taskId: Int) {
        // Stores the fields in constructor order: receiver, firstArg, secondArg.
        this.taskId = taskId
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * The parameter order here is receiver, secondArg, then a String firstArg. Callers must pass
     * the String third, not second.
     */
    constructor(receiver: Any?, secondArg: Any?, firstArg: String?, taskId: Int) {
        this.taskId = taskId
        this.receiver = receiver
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    // Posts body to url; config is handed to NetworkUtils.configure before sending.
    constructor(source: NetworkUtils?, url: String?, config: String?, body: String?) {
        // Code 29 matches no numbered branch, so run takes the HTTPS POST path. Here receiver
        // holds the config string, not an object.
        this.taskId = 29
        this.firstArg = url
        this.receiver = config
        this.secondArg = body
    }

    /**
     * Dispatches on taskId. Each branch casts the stored fields to its target's parameter types,
     * and generic type parameters are not checked.
     */
    override fun run() {
        when (this.taskId) {
            0 -> (this.receiver as BiConsumer<String, LoadResult>).accept(this.firstArg as String, this.secondArg as LoadResult)
            1 -> MraidPresenterImpl.k(this.receiver as MraidPresenterImpl, this.firstArg as View, this.secondArg as Context)
            2 -> InAppPurchaseAutoLogger.a(this.receiver as y_2, this.firstArg as InAppPurchaseUtils.BillingClientVersion, this.secondArg as Context)
            3 -> Task.a(this.receiver as CancellationToken, this.firstArg as TaskCompletionSource<Any?>, this.secondArg as Callable<Any?>)
            4 -> CustomTabLoginMethodHandler.a(this.receiver as CustomTabLoginMethodHandler, this.firstArg as LoginClient.Request, this.secondArg as Bundle)
            5 -> NativeAppLoginMethodHandler.a(this.receiver as NativeAppLoginMethodHandler, this.firstArg as LoginClient.Request, this.secondArg as Bundle)
            6 -> c7_2.b(this.receiver as c7_2, this.firstArg as rj, this.secondArg as vg)
            7 -> d5_2.b(this.receiver as d5_2, this.firstArg as ImpressionDataListener, this.secondArg as ImpressionData)
            8 -> dl.o(this.receiver as dl, this.firstArg as LevelPlayAdInfo, this.secondArg as LevelPlayAdError)
            9 -> en.P(this.receiver as en, this.firstArg as AdapterNativeAdData, this.secondArg as AdapterNativeAdViewBinder)
            // Argument order is reversed here: secondArg is the Activity and firstArg the String.
            10 -> gl.r(this.receiver as gl, this.secondArg as Activity, this.firstArg as String)
            11 -> q4_2.c.b(this.receiver as q4_2, this.firstArg as String, this.secondArg as q4_2.d_2)
            12 -> uj.d(this.receiver as InitRequest, this.firstArg as Context, this.secondArg as InitListener)
            13 -> ul.d(this.receiver as Context, this.firstArg as LevelPlayInitRequest, this.secondArg as LevelPlayInitListener)
            14 -> w6_2.a.b(this.receiver as w6_2, this.firstArg as View, this.secondArg as View)
            15 -> x5_2.J(this.receiver as x5_2, this.firstArg as View, this.secondArg as FrameLayout.LayoutParams)
            16 -> IAPWorker.relayPurchasesUpdated(this.receiver as IAPWorker, this.firstArg as List<*>, this.secondArg as PurchaseCallback)
            17 -> IAPWorker.relayProductNotExist(this.receiver as IAPWorker, this.firstArg as String, this.secondArg as String)
            18 -> IAPWorkerV8.failFlowStart(this.receiver as IAPWorkerV8, this.firstArg as String, this.secondArg as PurchaseCallback)
            19 -> SmaatoSdkRepository.h(this.receiver as SmaatoSdkRepository, this.firstArg as String, this.secondArg as Consumer<*>)
            20 -> Threads.d(this.receiver as AtomicReference<*>, this.firstArg as NullableSupplier<*>, this.secondArg as CountDownLatch)
            21 -> Threads.b(this.receiver as AtomicReference<*>, this.firstArg as Supplier<*>, this.secondArg as AtomicBoolean)
            22 -> {
                val notifications = this.receiver as EventListenerNotifications
                EventListenerNotifications.c(this.firstArg as EventListener, notifications, this.secondArg as Throwable)
            }
            23 -> VideoAdResponseParser.a(this.receiver as VideoAdResponseParser, this.firstArg as ByteArrayInputStream, this.secondArg as ArrayBlockingQueue<*>)
            24 -> VastEventTracker.c(this.receiver as VastEventTracker, this.firstArg as Tracking, this.secondArg as PlayerState)
            // secondArg, the load error, is passed before firstArg, the String.
            25 -> LoadOperationState.b(this.receiver as LoadOperationState, this.secondArg as UnityAds.UnityAdsLoadError, this.firstArg as String)
            // The listener, then the error in secondArg, then the String in firstArg.
            26 -> SdkProperties.a(this.receiver as IUnityAdsInitializationListener, this.secondArg as UnityAds.UnityAdsInitializationError, this.firstArg as String)
            27 -> WebView.a(this.receiver as WebView, this.firstArg as String, this.secondArg as ValueCallback<*>)
            28 -> {
                val vastLoader = this.receiver as VastLoader
                val runnable = this.secondArg as Runnable?
                val str = this.firstArg as String?
                vastLoader.inProgress.set(false)
                // The callback is optional; a null runnable is skipped. inProgress is cleared
                // before the callback runs, so the callback can start a new load.
                Objects.onNotNull<Runnable>(runnable) { obj -> obj.run() }
                // Logs the URL as given, which may be null.
                vastLoader.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + str)
            }
            else -> {
                // Reached for taskId 29 and any code outside 0 to 28.
                val url = this.firstArg as String?
                val config = this.receiver as String?
                val body = this.secondArg as String?
                var input: BufferedInputStream? = null
                var output: BufferedOutputStream? = null
                // Declared outside try so finally can release whatever was opened before a
                // failure.
                var connection: HttpsURLConnection? = null
                try {
                    // A null or malformed URL throws IOException. An http URL fails the
                    // HttpsURLConnection cast with a RuntimeException. Both are caught.
                    connection = URL(url).openConnection() as HttpsURLConnection
                    // Nothing is sent unless configure accepts the connection with the given
                    // config.
                    if (NetworkUtils.configure(connection, config)) {
                        output = BufferedOutputStream(connection.outputStream)
                        // A null body throws NullPointerException, caught as a RuntimeException.
                        // The body is encoded with the platform default charset.
                        output.write(body!!.toByteArray(Charset.defaultCharset()))
                        output.flush()
                        // Only status 200 reads a response. A single read fills at most 1024 bytes
                        // and may return fewer.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            // The response is read but not used
                            val buffer = ByteArray(1024)
                            input = BufferedInputStream(connection.inputStream)
                            input.read(buffer)
                            String(buffer, Charset.defaultCharset())
                        }
                    }
                } catch (e: RuntimeException) {
                } catch (e: IOException) {
                } finally {
                    // Runs on success and on every caught failure. Streams that were never opened
                    // are passed as null.
                    NetworkUtils.release(input, output, connection)
                }
            }
        }
    }
}
