/*
 * Connects the SDK's generic ad pipeline to this network. It reads impression caps, a VAST URL and
 * per-placement policy from the network config. It fetches ad responses while recording request
 * and response timing with the tracker. It then turns each loaded AdResponse into a banner, a
 * dialog-hosted fullscreen ad, an activity-launched ad or a native ad object. Each private loader
 * calls AdResponse.request with the SDK store and builds its result in the completion lambda. The
 * placements list is shared state: initialize fills it, and fetchAd rebuilds it whenever a
 * response carries a policy, so isAdLoading, isAdReady and showAd always see the newest policy.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adivery.sdk.ActivityCallbackBase
import com.adivery.sdk.AdFetcher
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdUrls
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryException
import com.adivery.sdk.AdiveryNativeAd
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.AdiverySdk
import com.adivery.sdk.AssetSource
import com.adivery.sdk.BannerLoaderBase
import com.adivery.sdk.BannerSize
import com.adivery.sdk.BaseAdapter
import com.adivery.sdk.DialogHost
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.InterstitialCallbackBase
import com.adivery.sdk.InterstitialLoadCallback
import com.adivery.sdk.InterstitialLoaderBase
import com.adivery.sdk.Logger
import com.adivery.sdk.NativeAdLoadCallback
import com.adivery.sdk.NativeCallbackBase
import com.adivery.sdk.NativeLoaderBase
import com.adivery.sdk.NetworkData.NetworkEntry
import com.adivery.sdk.NetworkData.NetworkResponse
import com.adivery.sdk.PlacementConfig
import com.adivery.sdk.ShowCallbackBase
import com.adivery.sdk.Views
import java.io.InputStream
import java.util.ArrayList
import kotlin.math.floor
import org.json.JSONException
import org.json.JSONObject

class AdiveryAdapter :
    BaseAdapter("ADIVERY", "com.adivery.sdk.Adivery") {
    /**
     * Assigned only in initialize, so reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vastUrl: String
    /**
     * Rebuilt wholesale by parsePlacements. Lookups use find, so when ids are duplicated the first
     * matching entry wins and later ones are never reached.
     */
    private val placements = ArrayList<PlacementConfig>()

    override fun initialize() {
        Logger.log("adivery initialize called")
        // The !! below assumes the SDK already holds an impression-cap object whenever the config
        // carries an impression_caps array; if the object is null, that throws.
        val impressionCaps = sdk.impressionCaps
        val impressionCapsArray = config.optJSONArray("impression_caps")
        if (impressionCapsArray != null) {
            impressionCaps!!.load(impressionCapsArray)
        } else {
            Logger.warn("No ImpressionCap found.")
        }

        // getString throws JSONException when vast_url is absent, so initialize fails at this
        // point. The policy block after it is optional and is skipped when missing.
        vastUrl = config.getString("vast_url")
        config.optJSONObject("policy")?.let {
            parsePlacements(it)
        }
    }

    fun parsePlacements(policyObj: JSONObject) {
        // Clearing first makes the list mirror only the latest policy. If an entry lacks
        // placement_id, backoff or active, the getters throw partway through, and only the entries
        // added before that one remain.
        placements.clear()

        with(policyObj.getJSONArray("placements")) {
            (0 until length()).map { getJSONObject(it) }.forEach {
                with(it) {
                    placements.add(
                        PlacementConfig(
                            this.getString("placement_id"),
                            this.getInt("backoff"),
                            this.getBoolean("active")
                        )
                    )
                }
            }
        }
    }

    override fun isAdLoading(placementId: String): Boolean {
        // An id with no policy entry reports true, so callers treat unknown placements as still
        // loading.
        val placement = placements.find { it.placementId == placementId } ?: return true

        return placement.isLoading()
    }

    override fun isAdReady(placementId: String): Boolean {
        // As in isAdLoading, an unknown id reports true here, meaning ready.
        val placement = placements.find { it.placementId == placementId } ?: return true

        return placement.isReady()
    }

    override fun createInterstitialCallback(): InterstitialCallbackBase =
        InterstitialCallbackLoader(this)

    override fun createFullscreenCallback(): InterstitialLoaderBase =
        InterstitialLoader(this)

    override fun setDebugMode(enabled: Boolean) {
        Logger.setDebug(enabled)
    }

    override fun showAd(placementId: String) {
        // Unknown ids are ignored silently; show runs only on a matching placement.
        placements.find { it.placementId == placementId }?.apply {
            show()
        }
    }

    fun createBannerLoader(size: BannerSize): BannerLoaderBase =
        BannerLoader(this, size)

    /**
     * The network entry is ignored and the id is returned unchanged.
     */
    override fun resolvePlacementId(placementId: String, network: NetworkEntry) =
        placementId

    // -1 stands for the full screen width
    private fun getBannerWidth(width: Int, context: Context) =
        if (width == -1)
            /**
             * This value is already in pixels, so it is not converted. For example, a width of -1
             * on a 1080-pixel-wide screen yields 1080f, while a width of 320 goes through dpToPx.
             */
            getScreenWidth(context).toFloat()
        else
            Views.dpToPx(width, context)

    // -2 stands for the default height for this screen size
    private fun getBannerHeight(height: Int, context: Context) =
        if (height == -2)
            /**
             * For -2, the height comes from defaultBannerHeight in dp and is then converted to
             * pixels by getDefaultBannerWidth.
             */
            getDefaultBannerWidth(context)
        else
            Views.dpToPx(height, context)

    private fun getDefaultBannerWidth(context: Context) = Views.dpToPx(
        defaultBannerHeight(context), context
    )

    /**
     * Picks a banner height in dp from the screen's dp height. Example: 1920 px at density 3 gives
     * 640 dp, which is at most 720, so the result is 50. 2560 px at density 3 gives 853 dp, so the
     * result is 90.
     */
    private fun defaultBannerHeight(context: Context): Int {
        return with(context.resources.displayMetrics) {
            // toInt truncates, so 720.9 dp still counts as 720 and selects 50.
            val dpHeight = (heightPixels / density).toInt()

            if (dpHeight <= 720) 50 else 90
        }
    }

    private fun getScreenWidth(context: Context): Int {
        return with(context.resources.displayMetrics) {
            widthPixels
        }
    }

    /**
     * Any failure while opening or decoding is logged, and null is returned instead of throwing.
     * use closes the stream on both paths.
     */
    private fun loadImage(url: String): Drawable? = try {
        AssetSource.open(url).use { Drawable.createFromStream(it, null) }
    } catch (e: Exception) {
        Logger.error(
            String.format("Failed to load image asset from path %s", url),
            e
        )
        null
    }

    override fun showInterstitialAd(
        bannerSize: BannerSize,
        onAdLoadedOrFailed: (Boolean) -> Unit
    ): BannerLoaderBase {
        return createBannerLoader(bannerSize)
    }

    /**
     * Returns a future for the network response. A non-null on short-circuits the whole method: no
     * request is tracked and no fetch happens.
     */
    override fun fetchAd(
        context: Context,
        adivery: AdiverySdk,
        placementId: String,
        placementType: String,
        on: NetworkResponse?,
        off: Int,
    ): AdFuture<NetworkResponse?> {
        if (on != null) {
            return AdFuture.supply {
                on
            }
        }

        // This start time is reused both as the tracker key text and as the base for the measured
        // response time.
        val time = System.currentTimeMillis()

        // dbId is null when the SDK has no tracker. In that case the response-time tracking below
        // is skipped, but the fetch still runs.
        val dbId = adivery.tracker?.track(
            time.toString(),
            AdUrls.adRequest(),
            placementId,
            placementType
        )

        // Only the first network entry whose name equals this adapter's networkName may refresh
        // placements. A response without such an entry, or without a policy, leaves the current
        // list untouched.
        return AdFetcher.fetch(
                context,
                adivery, placementId, placementType, off
            )
                .then { response ->
                    response?.networks
                        ?.firstOrNull { it?.name == networkName }
                        ?.config
                        ?.optJSONObject("policy")
                        ?.let {
                            parsePlacements(it)
                        }

                    // The tracker id is stored on the response itself.
                    response?.dbId = dbId

                    // Example: a request started at t and answered at t+350 ms records
                    // responseTime "350". A null response records the responseCode as "null",
                    // since toString runs on a nullable value.
                    if (dbId != null) {
                        adivery.tracker?.apply {
                            track(
                                dbId,
                                responseTime = (System.currentTimeMillis() - time).toString(),
                                responseCode = response?.responseCode.toString()
                            )
                        }
                    }

                    response
                }
                .recover { e ->
                    val cause = e.cause
                    // Only failures whose cause is an AdiveryException get a response code
                    // recorded. Other errors pass through with nothing tracked.
                    if (cause is AdiveryException && dbId != null) {
                        adivery.tracker?.track(
                            dbId,
                            responseTime = (System.currentTimeMillis() - time).toString(),
                            responseCode = cause.code.toString()
                        )
                    }
                    // Rethrowing keeps the returned future failed, so callers still see the error
                    // after it is tracked.
                    throw e
                }
    }

    override fun createNativeLoader(): NativeLoaderBase =
        NativeLoader(this)

    override fun createNativeAdLoader(onAdLoadedOrFailed: (Boolean) -> Unit): NativeCallbackBase =
        NativeLoadCallback(this, onAdLoadedOrFailed)

    private fun showInterstitial(
        context: Context,
        response: AdResponse,
        callback: InterstitialCallback,
        dbId: Long?
    ) {
        // The cast throws ClassCastException unless the caller passes an Activity. Building the
        // dialog is posted to the main thread because it creates views.
        val activity = context as Activity
        Views.runOnMain {
            showInterstitialInternal(
                context,
                this,
                activity,
                response,
                callback,
                dbId
            )
        }
    }

    /**
     * Loads an interstitial but does not display it. On load it hands the caller a show callback,
     * and the ad launches only when that callback's onShow runs.
     */
    private class InterstitialCallbackLoader(
        private val adapter: AdiveryAdapter
    ) : InterstitialCallbackBase() {
        override fun requestAd(
            context: Context,
            params: JSONObject,
            callback: InterstitialLoadCallback,
            dbId: Long?
        ) {
            AdResponse.request(
                params,
                callback,
                adapter.sdk.store!!
            ) { response ->
                callback.onAdLoaded(
                    InterstitialShowCallback(
                        context,
                        response,
                        dbId,
                        adapter
                    )
                )
            }
        }

        private class InterstitialShowCallback(
            private val context: Context,
            private val response: AdResponse?,
            private val dbId: Long?,
            private val adapter: AdiveryAdapter
        ) : ShowCallbackBase() {
            /**
             * The listener argument is not called here. Display happens by launching AdActivity
             * with the stored response.
             */
            override fun onShow(listener: () -> Unit) {
                AdActivity.launch(
                    context,
                    response
                )

                // dbId?.apply yields dbId even when the tracker is null, so the error is logged
                // only when dbId itself is null.
                dbId?.apply {
                    adapter.sdk.tracker?.track(
                        this,
                        isShown = true,
                        impressionTime = System.currentTimeMillis().toString()
                    )
                } ?: Logger.error("DB ID should not be null!")
            }
        }
    }

    /**
     * Unlike InterstitialCallbackLoader, this shows the ad as soon as it loads. response!! throws
     * if the request completes with null.
     */
    private class InterstitialLoader(
        private val adapter: AdiveryAdapter
    ) : InterstitialLoaderBase() {
        override fun requestAd(
            context: Context,
            params: JSONObject,
            callback: InterstitialCallback,
            dbId: Long?
        ) {
            AdResponse.request(
                params,
                callback,
                adapter.sdk.store!!
            ) { response ->
                adapter.showInterstitial(
                    context,
                    response!!,
                    callback,
                    dbId
                )
            }
        }
    }

    /**
     * Bridges the dialog host to the activity callback. Once an activity is ready, the dialog is
     * attached, the caller hears onAdShown and the impression is recorded.
     */
    private class FullscreenShowCallback(
        private val host: DialogHost,
        private val callback: InterstitialCallback,
        private val dbId: Long?,
        private val adapter: AdiveryAdapter
    ) : ActivityCallbackBase() {
        override fun onActivityReady(activity: Activity) {
            host.attach(activity)
            callback.onAdShown()

            dbId?.apply {
                adapter.sdk.tracker?.track(
                    this,
                    isShown = true,
                    impressionTime = System.currentTimeMillis().toString()
                )
            } ?: Logger.error("DB ID should not be null!")
        }
    }

    /**
     * Same load-then-show pattern as InterstitialCallbackLoader: native placements served this way
     * open AdActivity on show instead of returning ad fields.
     */
    private class NativeLoader(
        private val adapter: AdiveryAdapter
    ) : NativeLoaderBase() {
        override fun requestAd(
            context: Context,
            params: JSONObject,
            callback: NativeAdLoadCallback,
            dbId: Long?
        ) {
            AdResponse.request(
                params,
                callback,
                adapter.sdk.store!!
            ) { response ->
                Logger.log("calling on ad loaded")
                callback.onAdLoaded(
                    NativeShowCallback(
                        context,
                        response,
                        dbId,
                        adapter
                    )
                )
            }
        }

        private class NativeShowCallback(
            private val context: Context,
            private val response: AdResponse?,
            private val dbId: Long?,
            private val adapter: AdiveryAdapter
        ) : ShowCallbackBase() {
            /**
             * Like InterstitialShowCallback.onShow, this ignores listener and records the
             * impression right after launching.
             */
            override fun onShow(listener: () -> Unit) {
                AdActivity.launch(
                    context,
                    response
                )

                dbId?.apply {
                    adapter.sdk.tracker?.track(
                        this,
                        isShown = true,
                        impressionTime = System.currentTimeMillis().toString()
                    )
                } ?: Logger.error("DB ID should not be null!")
            }
        }
    }

    /**
     * Builds AdiveryNativeAd objects for the caller. A null response calls neither the native
     * callback nor onAdLoadedOrFailed from this lambda.
     */
    private class NativeLoadCallback(
        private val adapter: AdiveryAdapter,
        private val onAdLoadedOrFailed: (Boolean) -> Unit
    ) : NativeCallbackBase() {
        override fun requestAd(
            context: Context,
            params: JSONObject,
            callback: AdiveryNativeCallback,
            dbId: Long?
        ) {
            AdResponse.request(
                params,
                callback,
                adapter.sdk.store!!
            ) { response ->
                if (response != null) {
                    adapter.loadNativeAds(
                        context,
                        response,
                        dbId,
                        onAdLoadedOrFailed
                    )
                }
            }
        }
    }

    /**
     * Produces a FrameLayout containing an AdView sized from BannerSize. Its special values -1 and
     * -2 are resolved by getBannerWidth and getBannerHeight.
     */
    private class BannerLoader(
        private val adapter: AdiveryAdapter,
        private val size: BannerSize
    ) : BannerLoaderBase() {
        override fun requestAd(
            context: Context,
            params: JSONObject,
            callback: AdiveryBannerCallback,
            dbId: Long?
        ) {
            AdResponse.request(
                params,
                callback,
                adapter.sdk.store!!
            ) { response ->
                Views.runOnMain {
                    // Everything below creates views, so it runs inside runOnMain.
                    val adContainer = FrameLayout(context)

                    // floor truncates the fractional pixels from dpToPx. Example: 320 dp at
                    // density 2.625 gives 840.0, so adWidth is 840. A 50 dp height gives 131.25,
                    // so adHeight is 131.
                    val adWidth: Int = floor(
                        adapter.getBannerWidth(
                            size.width,
                            context
                        ).toDouble()
                    ).toInt()

                    val adHeight: Int = floor(
                        adapter.getBannerHeight(
                            size.height,
                            context
                        ).toDouble()
                    ).toInt()

                    // The view gets the application context rather than the caller's context.
                    // response!! throws if the request completed with null.
                    val adView = AdView(
                        context.applicationContext,
                        response!!
                    )
                    val lp = FrameLayout.LayoutParams(
                        adWidth,
                        adHeight
                    )

                    adContainer.addView(adView, lp)

                    // For banners the impression is recorded right after onAdLoaded, in the same
                    // main-thread block, instead of waiting for a separate show step.
                    callback.onAdLoaded(adContainer)

                    dbId?.apply {
                        adapter.sdk.tracker?.track(
                            this,
                            isShown = true,
                            impressionTime = System.currentTimeMillis().toString()
                        )
                    } ?: Logger.error("DB ID should not be null!")
                }
            }
        }
    }

    /**
     * Holds the parsed text fields and asset URLs of one native ad. It forwards impression and
     * click reports to the response's events, its tracker and its callback.
     */
    private class NativeAdImpl internal constructor(
        private val headline: String,
        private val description: String,
        private val advertiser: String,
        private val callToAction: String,
        private val adapter: AdiveryAdapter,
        private val iconUrl: String,
        private val imageUrl: String,
        private val meta: AdResponse,
        private val dbId: Long?,
        private val context: Context
    ) : AdiveryNativeAd() {
        override fun getHeadline(): String {
            return headline
        }

        override fun getDescription(): String {
            return description
        }

        override fun getAdvertiser(): String {
            return advertiser
        }

        override fun getCallToAction(): String {
            return callToAction
        }

        /**
         * Each call opens and decodes the asset again; nothing is cached.
         */
        override fun getIcon(): Drawable? {
            return adapter.loadImage(iconUrl)
        }

        override fun getImage(): Drawable? {
            return adapter.loadImage(imageUrl)
        }

        override fun getIconUrl(): String? {
            return iconUrl
        }

        override fun getImageUrl(): String? {
            return imageUrl
        }

        /**
         * The cast assumes the response was requested with an AdiveryNativeCallback; any other
         * callback type throws ClassCastException.
         */
        override fun recordImpression() {
            meta.events().track("impression")
            (meta.callback() as AdiveryNativeCallback).onAdShown()

            dbId?.apply {
                adapter.sdk.tracker?.track(
                    this,
                    isShown = true,
                    impressionTime = System.currentTimeMillis().toString()
                )
            } ?: Logger.error("DB ID should not be null!")
        }

        override fun recordClick() {
            meta.events().track("click")
            // A click fires the click event and the response tracker with the stored context, but
            // no DB impression record.
            meta.tracker().track(context)
            (meta.callback() as AdiveryNativeCallback).onAdClicked()
        }
    }

    /**
     * headline and call_to_action are required, and a missing one throws JSONException.
     * Description, advertiser, icon and image fall back to optString's default. The built object
     * keeps the whole response for later event tracking.
     */
    @Throws(JSONException::class)
    private fun buildNativeAd(
        context: Context,
        response: AdResponse,
        dbId: Long?
    ): AdiveryNativeAd {
        val meta = response.data()
        val headline = meta.getString("headline")
        val callToAction = meta.getString("call_to_action")
        val description = meta.optString("description")
        val advertiser = meta.optString("advertiser")
        val assets = response.assets()
        val iconUrl = assets.optString("icon")
        val imageUrl = assets.optString("image")

        return NativeAdImpl(
            headline,
            description,
            advertiser,
            callToAction,
            this,
            iconUrl,
            imageUrl,
            response,
            dbId,
            context
        )
    }

    /**
     * Builds the main ad plus one ad per related response, then reports success to both the native
     * callback and the loader callback. A parse failure in the main ad or in any related ad fails
     * the whole load and reports false.
     */
    private fun loadNativeAds(
        context: Context,
        response: AdResponse,
        dbId: Long?,
        callback: (Boolean) -> Unit
    ) {
        try {
            val ad = buildNativeAd(
                context,
                response,
                dbId
            )
            val related = response.related()

            val relatedAds = related?.let {
                ArrayList<AdiveryNativeAd>().apply {
                    // Related ads share the parent's dbId, so their impressions are recorded under
                    // the same tracker entry.
                    related.forEach {
                        add(
                            buildNativeAd(
                                context,
                                it,
                                dbId
                            )
                        )
                    }
                }
            }

            // extraAds stays null when the response has no related list, and is an empty list when
            // that list is empty.
            ad.extraAds = relatedAds

            (response.callback() as AdiveryNativeCallback).onAdLoaded(ad)

            callback.invoke(true)
        } catch (e: JSONException) {
            Logger.error(
                "Failed to parse ad object",
                e
            )

            (response.callback() as AdiveryNativeCallback).onAdLoadFailed("Internal error.")

            callback.invoke(false)
        }
    }

    companion object {
        /**
         * Builds a full-size AdView inside a dialog over parent, shows it, and then hands the
         * caller a FullscreenShowCallback that attaches the dialog once an activity is ready.
         */
        private fun showInterstitialInternal(
            context: Context,
            adapter: AdiveryAdapter,
            parent: Activity,
            response: AdResponse,
            callback: InterstitialCallback,
            dbId: Long?
        ) {
            val adContainer = FrameLayout(context)
            var appName: String

            // The localized label comes from labelRes. If that lookup throws, for example
            // Resources.NotFoundException when labelRes is 0, the app's nonLocalizedLabel is used
            // instead.
            appName = try {
                adapter.sdk.context.getString(
                    adapter.sdk.context.applicationInfo.labelRes
                )
            } catch (e: Throwable) {
                adapter.sdk.context
                    .applicationInfo
                    .nonLocalizedLabel
                    .toString()
            }

            val host = DialogHost(
                parent,
                adContainer
            )
            // The same icon stream is passed both to the AdView constructor and to setAppIconRes.
            val appIcon: InputStream =
                Views.openAppIcon(adapter.context)
            // Writing into response.data() changes the response object itself, so the AdView built
            // next reads this entry.
            response.data().put(
                "sdk_version",
                "4.8.7"
            )
            val adView = AdView(
                (context as Activity).applicationContext,
                response,
                DismissListener(host),
                appName,
                appIcon
            )
            adView.setAppIconRes(appIcon)
            adContainer.addView(
                adView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            // The dialog is shown before onAdLoaded is called; FullscreenShowCallback later
            // attaches it to the activity it is given.
            host.show()

            callback.onAdLoaded(
                FullscreenShowCallback(
                    host,
                    callback,
                    dbId,
                    adapter
                )
            )
        }
    }
}
