/*
 * Exercises the ad SDK after configure. A global listener records rewarded and interstitial
 * callbacks as placements are prepared and shown. The main looper is then drained so the close
 * callbacks arrive. A native-ad request is checked to be served by the Adivery adapter's inner
 * class. A second test parses a placement list straight into an adapter.
 */
package com.adivery.sdk

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The first commit's network adapters, loaded by configure: rewarded and interstitial ads go
// through the StartIO adapter (its reward through RewardedAdListener), native ads through the
// Adivery adapter.
@RunWith(RobolectricTestRunner::class)
class AdiveryStandInTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun configuredAdaptersServeTheAds() {
        Adivery.configure(app, "app-id")
        val events = ArrayList<String>()
        val listener = object : AdiveryListener() {
            override fun onRewardedAdLoaded(placementId: String) { events += "loaded $placementId" }
            override fun onRewardedAdShown(placementId: String) { events += "shown $placementId" }
            override fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {
                events += "closed $placementId rewarded=$isRewarded"
            }
            override fun onInterstitialAdClosed(placementId: String) { events += "closed $placementId" }
        }
        Adivery.addGlobalListener(listener)

        Adivery.prepareRewardedAd(app, "video")
        // The placement reports loaded right after prepare, without running the looper.
        assertTrue(Adivery.isLoaded("video"))
        Adivery.showAd("video")
        // Showing uses up the loaded ad, so the placement no longer reports loaded.
        assertFalse(Adivery.isLoaded("video"))

        Adivery.prepareInterstitialAd(app, "download")
        Adivery.showAd("download")
        shadowOf(Looper.getMainLooper()).idle() // the ads are closed
        // Removed so the listener does not stay registered on the global Adivery object once this
        // test ends.
        Adivery.removeGlobalListener(listener)
        // The rewarded close carries isRewarded=true. The interstitial shows only its close,
        // because the listener overrides no other interstitial callback.
        assertEquals(listOf("loaded video", "shown video", "closed video rewarded=true", "closed download"), events)

        var native: AdiveryNativeAd? = null
        Adivery.requestNativeAd(app, "home", object : AdiveryNativeCallback() {
            override fun onAdLoaded(ad: AdiveryNativeAd) { native = ad }
        })
        // The callback has already run by this point, with no looper idling between the request
        // and this check.
        assertEquals("com.adivery.sdk.networks.adivery.AdiveryAdapter\$NativeAdImpl", native!!.javaClass.name)
        assertEquals("Adivery test ad", native!!.getHeadline())
    }

    @Test
    fun aReadyPlacementIsNotLoading() {
        val adapter = com.adivery.sdk.networks.adivery.AdiveryAdapter()
        // org.json accepts the unquoted keys and values. Backoff 0 with active true describes a
        // placement that is ready at once.
        adapter.parsePlacements(org.json.JSONObject("{placements:[{placement_id:home,backoff:0,active:true}]}"))
        assertFalse(adapter.isAdLoading("home"))
    }
}
