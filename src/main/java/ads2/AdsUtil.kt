/*
 * Collects several unrelated interface implementations behind one class, where the integer kind
 * chooses behaviour in e(). The only instance state is kind; every other method works on its
 * parameters and on static holders. The companion builds a JavaScript assignment of
 * window.MRAID_ENV from the app label, the stored advertising id and device data, and applies a
 * fixed set of WebView settings. appendScript puts a named script inline into an HTML builder,
 * taken either from a lookup or from the app's assets.
 */
package ads2

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.n1_2
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors
import ads.e0_2
import ads.j1_2
import ads.u0_2
import ads.x_2
import k.n_2
import g6.o

class AdsUtil(@JvmField val kind: Int) : p2.b_2, d1.c_2, i5.e_2, o, FacebookCallback<LoginResult>, m4.b_2, n_2, l6.d_2 {

    /**
     * Creates an instance with kind 25, which falls to the default branch of e(). The JSON fields
     * are read with opt accessors, so missing keys give empty strings or zero instead of throwing.
     */
    constructor(json: JSONObject) : this(25) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    override fun get(): Any {
        // Every call creates a new single-thread executor.
        return b0.h_2(Executors.newSingleThreadExecutor(), 1)
    }

    fun registerListener(context: Context, config: r2.b_2?, listener: p2.a_2) {
        // Locking on the class object of a3.a_2 serialises the check and the insert on its static
        // registry, so two callers with the same key cannot both create an entry.
        synchronized(a3.a_2::class.java) {
            // A null config skips registration, but the handler step below still runs.
            if (config != null) {
                val registry = a3.a_2.a
                var entry = registry.get(config.fDm()) as a3.c_2?
                if (entry == null) {
                    entry = a3.c_2(context, config)
                    registry.put(config.fDm(), entry)
                    config.ReZ()
                    config.fDm()
                }
                entry.c(listener)
                config.ReZ()
                config.fDm()
            }
        }
        val handler = y1.c_2.b
        // Runs outside the lock and only when the static y1.c_2.b is set. A value of another type
        // than c0.d_2 there throws ClassCastException.
        if (handler != null) {
            (handler as c0.d_2).g()
        }
    }

    fun appendScript(context: Context, skipCache: Boolean, name: String, builder: StringBuilder) {
        // A non-null lookup result is placed inline and returned early, skipping the asset read.
        // Any exception in the lookup falls through to reading the asset.
        if (!skipCache) {
            try {
                // The static holder is created on first use.
                if (j1_2.a == null) {
                    j1_2.a = j1_2()
                }
                val cached = j1_2.a.a(name)
                if (cached != null) {
                    builder.append("<script>")
                    builder.append(cached)
                    builder.append("</script>")
                    return
                }
            } catch (e: Exception) {
                y1.b_2.a()
            }
        }
        // The opening tag goes in before the read, and the closing tag is appended after the
        // catch. A failed open or read therefore still leaves matching tags, possibly with an
        // empty body.
        builder.append("<script>")
        try {
            // For the name "mraid" this opens the asset mraid.js.
            val stream = context.assets.open("$name.js")
            val reader = BufferedReader(InputStreamReader(stream))
            while (true) {
                val line = reader.readLine()
                if (line == null) {
                    reader.close()
                    stream.close()
                    break
                }
                // Each line is trimmed and followed by a newline, so "  a = 1;  " becomes "a =
                // 1;\n".
                builder.append(line.trim())
                builder.append("\n")
            }
        } catch (e: Exception) {
            y1.b_2.a()
        }
        builder.append("</script>")
    }

    fun wrapComponents(registrar: ComponentRegistrar): List<i5.b_2> {
        // A component with a non-null a_5 is rebuilt with the same fields, except that the sixth
        // argument becomes an a6.e_2 wrapping the original. Components with a null a_5 pass
        // through unchanged, and the list keeps its order and size.
        return (registrar.getComponents() as List<i5.b_2>).map { original ->
            val interfaceClass = original.a_5
            if (interfaceClass != null) {
                val newDispatcher = a6.e_2(6, interfaceClass, original)
                i5.b_2(
                    interfaceClass,
                    original.b,
                    original.c,
                    original.d,
                    original.e,
                    newDispatcher,
                    original.g
                )
            } else {
                original
            }
        }
    }

    override fun a(menu: k.i_2, allClosing: Boolean) {
    }

    override fun f(menu: k.i_2): Boolean {
        return false
    }

    override fun onCancel() {
        r7.d_2.k("onCancel")
    }

    override fun onError(error: FacebookException) {
        error.message
    }

    override fun onSuccess(result: LoginResult) {
        result.accessToken
        r7.d_2.k("onSuccess:" + result.toString())
    }

    override fun e(): Any {
        // Kinds 10 to 17 each pick a different collection. Any other kind, including 25 from the
        // JSON constructor, gets a ConcurrentSkipListMap. Each call returns a new empty instance.
        return when (kind) {
            10 -> ConcurrentHashMap<Any, Any>()
            11 -> TreeMap<Any, Any>()
            12 -> LinkedHashMap<Any, Any>()
            13 -> g6.n_2<Any, Any>()
            14 -> TreeSet<Any>()
            15 -> LinkedHashSet<Any>()
            16 -> ArrayDeque<Any>()
            17 -> ArrayList<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    @Throws(l6.e_2::class)
    override fun b(contents: String, format: Int, hints: EnumMap<*, *>): o6.b_2 {
        // The branch is chosen by the result of n1_2.i(format), not by format itself. Results 9,
        // 12, 13 and anything outside 0 to 15 throw IllegalArgumentException before any encoder is
        // called. Some results share an encoder class with different arguments; for example, 4
        // gives s6.g_2(1).
        val encoder: l6.d_2 = when (n1_2.i(format)) {
            0 -> m6.a_2(0)
            2 -> s6.g_2(2)
            3 -> s6.g_2(3)
            4 -> s6.g_2(1)
            5 -> m6.a_2(6)
            6 -> s6.f_2(1)
            7 -> s6.f_2(0)
            8 -> s6.g_2(0)
            10 -> m6.a_2(18)
            11 -> m6.a_2(20)
            14 -> y5.c_2(8)
            15 -> s6.f_2(2)
            1 -> s6.b_2()
            else -> throw IllegalArgumentException("No encoder available for format " + e3.a_2.v(format))
        }
        // The chosen encoder gets the original arguments unchanged.
        return encoder.b(contents, format, hints)
    }

    override fun d(configuration: d1.b_2): d1.d_2 {
        // The configuration fields are cast to the expected types, so a mismatched b, c or d
        // throws ClassCastException before anything is built.
        return e1.e_2(configuration.b as Context, configuration.c as String, configuration.d as w.i_2, configuration.a)
    }

    override fun c(container: r1.i_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    companion object {

        @JvmStatic
        fun buildMraidEnv(context: Context, bundle: Bundle): String {
            val adInfo = bundle.getString("amazon_ad_info")
            val packageManager = context.packageManager
            val applicationInfo = context.applicationInfo
            val label = packageManager?.getApplicationLabel(applicationInfo)
            // A null package manager or a null label gives an empty app name.
            val appName = if (label != null) label as String else ""

            u0_2.f()
            val storedIdfa = u0_2.h(String::class.java, "amzn-dtb-idfa") as String?
            val idfa = if (e0_2.r(storedIdfa)) "unknown" else storedIdfa
            // A null from g() counts as false, so the output always holds a boolean literal.
            val limitAdTracking: Boolean = u0_2.f().g() ?: false

            // Fields read before a parse failure are kept, the rest stay empty.
            var osVersion = ""
            var model = ""
            var screenSize = ""
            var orientation = ""
            try {
                // Each key is copied only when it is present. A RuntimeException from the lookup
                // or from parsing is logged.
                val deviceData: JSONObject? = c0.d_2.j().l()
                if (deviceData != null) {
                    if (deviceData.has("osVersion")) {
                        osVersion = deviceData.getString("osVersion")
                    }
                    if (deviceData.has("model")) {
                        model = deviceData.getString("model")
                    }
                    if (deviceData.has("screenSize")) {
                        screenSize = deviceData.getString("screenSize")
                    }
                    if (deviceData.has("orientation")) {
                        orientation = deviceData.getString("orientation")
                    }
                }
            } catch (e: RuntimeException) {
                f2.a_2.e(1, 1, "Fail to parse deviceData in getMobileDeviceInfo method", e)
            }

            var framework = "native"
            try {
                // This only checks whether the player activity class can be loaded. If it is
                // absent, the framework stays "native".
                Class.forName("com.unity3d.player.UnityPlayerActivity")
                framework = "unity"
            } catch (e: ClassNotFoundException) {
            }

            // With no device data this yields
            // {os:'android',fwk:'native',osVersion:'',model:'',screenSize:'',orientation:''}.
            val mobileDeviceInfo: String = String.format(
                "{os:'%s',fwk:'%s',osVersion:'%s',model:'%s',screenSize:'%s',orientation:'%s'}",
                "android",
                framework,
                osVersion,
                model,
                screenSize,
                orientation
            )
            // The two branches differ only in whether amznAdInfo is emitted. adInfo is inserted as
            // raw text, not quoted.
            if (adInfo == null) {
                val sdkVersion = e0_2.k()
                // sdk falls back to "aps-android" when e0_2.k() is null. Single quotes in the app
                // name are escaped with a backslash, so It's becomes It\'s.
                return String.format(
                    "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,impFired:true,mobileDeviceInfo:%s};",
                    "3.0",
                    if (sdkVersion != null) "aps-android-" + sdkVersion else "aps-android",
                    "9.10.4",
                    appName.replace("'", "\\'"),
                    idfa,
                    limitAdTracking,
                    false,
                    mobileDeviceInfo
                )
            } else {
                val sdkVersion = e0_2.k()
                return String.format(
                    "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,amznAdInfo:%s,impFired:true,mobileDeviceInfo:%s};",
                    "3.0",
                    if (sdkVersion != null) "aps-android-" + sdkVersion else "aps-android",
                    "9.10.4",
                    appName.replace("'", "\\'"),
                    idfa,
                    limitAdTracking,
                    false,
                    adInfo,
                    mobileDeviceInfo
                )
            }
        }

        @JvmStatic
        fun configureWebSettings(webView: x_2) {
            // A null settings object returns without changing anything, including the debugging
            // switch.
            val settings = webView.settings ?: return
            // Contents debugging is a process-wide switch, driven by the static k2.c_2.e.
            WebView.setWebContentsDebuggingEnabled(k2.c_2.e)
            settings.setJavaScriptEnabled(true)
            settings.setAllowContentAccess(true)
            settings.setDomStorageEnabled(true)
            settings.setAppCacheEnabled(true)
            settings.setAllowFileAccess(false)
            settings.setLoadsImagesAutomatically(true)
            settings.setMediaPlaybackRequiresUserGesture(false)
            settings.setBlockNetworkImage(false)
        }
    }
}
