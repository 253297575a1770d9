// Stand-in for the Adivery ad SDK (com.adivery:sdk, not served here): its public facade.
// Plain: every request "loads" at once and showing reports shown, then closed. Rewarded and
// interstitial ads go through the StartIO network adapter (backed by the StartApp stand-in),
// native ads through the Adivery network adapter, and app-open ads are a placeholder of its own.
package com.adivery.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

object Adivery {
    /** The first commit's network adapters, loaded by class name as the real SDK does. */
    private val ADAPTER_CLASSES = listOf(
        "com.adivery.sdk.networks.adivery.AdiveryAdapter",
        "com.adivery.sdk.networks.startio.StartIOAdapter"
    )

    private val adapters = ArrayList<Any>()
    private val placements = HashMap<String, Placement>()
    private val globalListeners = CopyOnWriteArrayList<AdiveryListener>()
    private val placementListeners = HashMap<String, CopyOnWriteArrayList<AdiveryListener>>()

    @JvmStatic
    fun configure(application: Application, appId: String) {
        // The app ID is only logged in this stub, whereas the real Adivery SDK uses it to identify
        // the app to Adivery's ad servers.
        Logger.log("configure $appId")
        val sdk = AdiverySdk(application)
        adapters.clear()
        placements.clear()
        for (name in ADAPTER_CLASSES) {
            val adapter = try {
                Class.forName(name).getDeclaredConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                Logger.warn("Network adapter $name not found"); continue
            }
            when (adapter) {
                is BaseAdapter -> adapter.attach(sdk, JSONObject())
                is B0_2 -> adapter.attach(application, JSONObject())
            }
            adapters += adapter
        }
    }

    @JvmStatic
    fun prepareAppOpenAd(activity: Activity, placementId: String) =
        prepare(activity, placementId, Kind.APP_OPEN)

    @JvmStatic
    fun prepareInterstitialAd(context: Context, placementId: String) =
        prepare(context, placementId, Kind.INTERSTITIAL)

    @JvmStatic
    fun prepareRewardedAd(context: Context, placementId: String) =
        prepare(context, placementId, Kind.REWARDED)

    @JvmStatic
    fun isLoaded(placementId: String): Boolean = placements[placementId]?.ad?.b() == true

    @JvmStatic
    fun showAd(placementId: String) {
        val placement = placements[placementId]
        val ad = placement?.ad
        if (ad == null || !ad.b()) {
            notify(placementId) { it.onError(placementId, "Ad is not loaded") }
            return
        }
        ad.a { }
    }

    /**
     * This stub ignores the activity and shows the app-open ad like any other placement, whereas
     * the real SDK shows it over the given activity.
     */
    @JvmStatic
    fun showAppOpenAd(activity: Activity, placementId: String) = showAd(placementId)

    /** Native ads are loaded by the Adivery network adapter; AdiveryNativeAdView calls this. */
    @JvmStatic
    fun requestNativeAd(context: Context, placementId: String, callback: AdiveryNativeCallback) {
        val network = adapters.filterIsInstance<BaseAdapter>().firstOrNull()
            ?: return callback.onAdLoadFailed("No network serves native ads; call configure first")
        network.createNativeAdLoader { }
            .requestAd(context, JSONObject().put("placement_id", placementId), callback, null)
    }

    @JvmStatic
    fun addGlobalListener(listener: AdiveryListener) {
        globalListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeGlobalListener(listener: AdiveryListener) {
        globalListeners.remove(listener)
    }

    /** For tests only: the SDK of a new process, with no listeners yet. */
    @JvmStatic
    fun clearListeners() {
        globalListeners.clear()
        placementListeners.clear()
    }

    @JvmStatic
    fun addPlacementListener(placementId: String, listener: AdiveryListener) {
        placementListeners.getOrPut(placementId) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    private fun prepare(context: Context, placementId: String, kind: Kind) {
        val placement = Placement(placementId, kind)
        placements[placementId] = placement
        val startIO = adapters.filterIsInstance<B0_2>().firstOrNull()
        val params = JSONObject().put("placement_id", placementId)
        when {
            kind == Kind.APP_OPEN -> placement.onAdLoaded(PlaceholderAd(placement))
            startIO == null -> placement.onAdLoadFailed("No network serves $kind ads; call configure first")
            kind == Kind.REWARDED -> startIO.c().b(context, params, placement, null)
            else -> startIO.a().b(context, params, placement, null)
        }
    }

    private fun notify(placementId: String, event: (AdiveryListener) -> Unit) {
        globalListeners.forEach(event)
        placementListeners[placementId]?.forEach(event)
    }

    private enum class Kind { APP_OPEN, INTERSTITIAL, REWARDED }

    /** One placement's request: it keeps the loaded ad and turns its events into listener calls. */
    private class Placement(val id: String, val kind: Kind) : F_2() {
        var ad: A_2? = null
        private var rewarded = false

        override fun onAdLoaded(ad: A_2) {
            this.ad = ad
            notify(id) {
                when (kind) {
                    Kind.APP_OPEN -> it.onAppOpenAdLoaded(id)
                    Kind.INTERSTITIAL -> it.onInterstitialAdLoaded(id)
                    Kind.REWARDED -> it.onRewardedAdLoaded(id)
                }
            }
        }

        override fun onAdLoadFailed(reason: String) {
            placements.remove(id, this)
            notify(id) { it.onError(id, reason) }
        }

        override fun onAdShown() = notify(id) {
            when (kind) {
                Kind.APP_OPEN -> it.onAppOpenAdShown(id)
                Kind.INTERSTITIAL -> it.onInterstitialAdShown(id)
                Kind.REWARDED -> it.onRewardedAdShown(id)
            }
        }

        override fun onAdClicked() = notify(id) {
            when (kind) {
                Kind.APP_OPEN -> it.onAppOpenAdClicked(id)
                Kind.INTERSTITIAL -> it.onInterstitialAdClicked(id)
                Kind.REWARDED -> it.onRewardedAdClicked(id)
            }
        }

        override fun a(rewarded: Boolean) {
            this.rewarded = rewarded
        }

        override fun onAdClosed() {
            placements.remove(id, this)
            notify(id) {
                when (kind) {
                    Kind.APP_OPEN -> it.onAppOpenAdClosed(id)
                    Kind.INTERSTITIAL -> it.onInterstitialAdClosed(id)
                    Kind.REWARDED -> it.onRewardedAdClosed(id, rewarded)
                }
            }
        }

        override fun onAdShowFailed(reason: String) = notify(id) { it.onError(id, reason) }
    }

    /** The app-open placeholder: ready once, and showing it reports shown, then closed. */
    private class PlaceholderAd(private val placement: Placement) : A_2() {
        private var shown = false

        override fun a(hook: () -> Unit) {
            shown = true
            placement.onAdShown()
            placement.onAdClosed()
        }

        override fun b(): Boolean = !shown

        override fun a(): String = "ADIVERY"
    }
}
