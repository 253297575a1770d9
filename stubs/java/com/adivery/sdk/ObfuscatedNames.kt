// Stand-in for the Adivery ad SDK (not served here): its internal classes under the obfuscated
// names the StartIO adapter (src/main/java/com/adivery/sdk/networks/startio) calls them by.
// Only the members it calls, plus the show events its two show listeners report.
// H0_2, z0_2 and AdiveryNativeAdViewBase are the ones the decompiled app/ui/listeners/ClickDispatcher
// and androidx/room/E_2 call; nothing in the app reaches them.
package com.adivery.sdk

import android.content.Context
import android.view.View
import org.json.JSONObject

/** The SDK object adapters are handed (B0_2's fetch). */
typealias v_2 = AdiverySdk

/** A network adapter: i() config, e() context, h() network name; Adivery.configure attaches it. */
abstract class B0_2(private val networkName: String, val sdkClassName: String) {
    private lateinit var context: Context
    private var config = JSONObject()

    internal fun attach(context: Context, config: JSONObject) {
        this.context = context
        this.config = config
    }

    fun i(): JSONObject = config
    fun e(): Context = context
    fun h(): String = networkName

    /** The rewarded loader. */
    abstract fun c(): T0_2
    /** The interstitial loader. */
    abstract fun a(): R0_2
    /** The key a placement is kept under. */
    abstract fun a(placementId: String, network: h_2.a_2): String
    /** Initialises the network from its config. */
    abstract fun j()
    /** Debug mode. */
    abstract fun a(enabled: Boolean)
    /** Fetches the network response for a placement. */
    abstract fun a(
        context: Context,
        adivery: v_2,
        placementId: String,
        placementType: String,
        parentNw: h_2.b_2?,
        timeout: Int
    ): S_2
}

/** Rewarded loader: loads one ad and reports it to an F_2. */
interface T0_2 {
    fun b(context: Context, params: JSONObject, callback: AdiveryCallback, timeout: Long?)
}

/** Interstitial loader: loads one ad and reports it to a y_2. */
interface R0_2 {
    fun b(context: Context, params: JSONObject, callback: AdiveryCallback, timeout: Long?)
}

/** A loaded full-screen ad: a(hook) shows it, b() tells whether it is ready, a() its network. */
abstract class A_2 {
    abstract fun a(hook: () -> Unit)
    abstract fun b(): Boolean
    abstract fun a(): String
}

/** Full-screen (interstitial) ad callback: load result, then the show events. */
abstract class y_2 : AdiveryCallback() {
    abstract fun onAdLoaded(ad: A_2)
    open fun onAdShown() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdShowFailed(reason: String) {}
}

/** Rewarded ad callback: a full-screen callback that is also told whether the reward was earned. */
abstract class F_2 : y_2() {
    open fun a(rewarded: Boolean) {}
}

/** A network response computed at once (S_2.b = supply). */
class S_2 private constructor(val response: h_2.b_2?) {
    companion object {
        fun b(supplier: () -> h_2.b_2?): S_2 = S_2(supplier())
    }
}

/** Network data: a_2 one network's entry, b_2 a network response. The StartIO adapter only passes them on. */
class h_2 {
    class a_2
    class b_2
}

/** The SDK log (q0_2.a.a(message)). */
class q0_2 {
    companion object a {
        fun a(message: String) = Logger.warn(message)
    }
}

/** A function over a finished Void future (androidx/room/E_2 case 3): gives nothing. */
object H0_2 {
    @JvmStatic
    fun a(value: Void?): Any? = null
}

/** The native ad view's base; a(view, clicked) is its click handler (ClickDispatcher case 3). */
abstract class AdiveryNativeAdViewBase {
    companion object {
        @JvmStatic
        fun a(view: AdiveryNativeAdViewBase, clicked: View) {}
    }
}

/** A native ad's click target; a(ad, clicked) is its click handler (ClickDispatcher case 4). */
abstract class z0_2 {
    companion object {
        @JvmStatic
        fun a(ad: z0_2, clicked: View) {}
    }
}
