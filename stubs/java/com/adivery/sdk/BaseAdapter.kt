// Stand-in for the Adivery ad SDK (not served here): the internal adapter base and the types
// the Adivery network adapter (src/main/java/com/adivery/sdk/networks/adivery) is written
// against, under the readable names that file uses. Only the members it calls.
package com.adivery.sdk

import android.app.Activity
import android.content.Context
import android.view.View
import org.json.JSONArray
import org.json.JSONObject

/** A network adapter; Adivery.configure creates it by class name and attaches the SDK. */
abstract class BaseAdapter(val networkName: String, val sdkClassName: String) {
    lateinit var sdk: AdiverySdk
        private set
    lateinit var config: JSONObject
        private set
    val context: Context get() = sdk.context

    internal fun attach(sdk: AdiverySdk, config: JSONObject) {
        this.sdk = sdk
        this.config = config
    }

    abstract fun initialize()
    abstract fun isAdLoading(placementId: String): Boolean
    abstract fun isAdReady(placementId: String): Boolean
    abstract fun createInterstitialCallback(): InterstitialCallbackBase
    abstract fun createFullscreenCallback(): InterstitialLoaderBase
    abstract fun setDebugMode(enabled: Boolean)
    abstract fun showAd(placementId: String)
    abstract fun resolvePlacementId(placementId: String, network: NetworkData.NetworkEntry): String
    abstract fun showInterstitialAd(bannerSize: BannerSize, onAdLoadedOrFailed: (Boolean) -> Unit): BannerLoaderBase
    abstract fun fetchAd(
        context: Context,
        adivery: AdiverySdk,
        placementId: String,
        placementType: String,
        on: NetworkData.NetworkResponse?,
        off: Int
    ): AdFuture<NetworkData.NetworkResponse?>
    abstract fun createNativeLoader(): NativeLoaderBase
    abstract fun createNativeAdLoader(onAdLoadedOrFailed: (Boolean) -> Unit): NativeCallbackBase
}

/** The SDK state adapters read. The stand-in keeps no impression caps and no request tracker. */
class AdiverySdk(val context: Context) {
    val impressionCaps: ImpressionCaps? = null
    /** Handed to AdResponse.request; the stand-in's responses are made on the spot, not stored. */
    val store: Any? = this
    val tracker: Tracker? = null
}

class ImpressionCaps {
    fun load(caps: JSONArray) {}
}

/** Request tracking rows: created per request, then given timing and the impression. */
interface Tracker {
    fun track(time: String, url: String, placementId: String, placementType: String): Long?
    fun track(dbId: Long, responseTime: String, responseCode: String)
    fun track(dbId: Long, isShown: Boolean, impressionTime: String)
}

class NetworkData {
    class NetworkEntry(val name: String?, val config: JSONObject?)
    class NetworkResponse(val networks: List<NetworkEntry?>?, var dbId: Long?, val responseCode: Int?)
}

class PlacementConfig(val placementId: String, val backoff: Int, val active: Boolean) {
    fun isReady() = active
    fun isLoading() = false
    fun show() {}
}

class BannerSize(val width: Int, val height: Int)

class AdiveryException(val code: Int, message: String) : Exception(message)

// Loaders: each requests one ad and reports it to its callback.
abstract class InterstitialCallbackBase {
    abstract fun requestAd(context: Context, params: JSONObject, callback: InterstitialLoadCallback, dbId: Long?)
}

abstract class InterstitialLoaderBase {
    abstract fun requestAd(context: Context, params: JSONObject, callback: InterstitialCallback, dbId: Long?)
}

abstract class NativeLoaderBase {
    abstract fun requestAd(context: Context, params: JSONObject, callback: NativeAdLoadCallback, dbId: Long?)
}

abstract class NativeCallbackBase {
    abstract fun requestAd(context: Context, params: JSONObject, callback: AdiveryNativeCallback, dbId: Long?)
}

abstract class BannerLoaderBase {
    abstract fun requestAd(context: Context, params: JSONObject, callback: AdiveryBannerCallback, dbId: Long?)
}

/** A loaded ad that shows on request. */
abstract class ShowCallbackBase {
    abstract fun onShow(listener: () -> Unit)
}

/** A loaded ad that shows once its activity is up. */
abstract class ActivityCallbackBase {
    abstract fun onActivityReady(activity: Activity)
}

open class InterstitialLoadCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: ShowCallbackBase) {}
}

open class InterstitialCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: ActivityCallbackBase) {}
    open fun onAdShown() {}
}

open class NativeAdLoadCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: ShowCallbackBase) {}
}
