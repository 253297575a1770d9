package advertising

import ads.AdsHelper
import com.adivery.sdk.AdiveryListener

/**
 * Listens to the player's rewarded ad: once the ad is closed, [onAdClosed] starts the playback
 * it was holding back.
 */
class AdCallbackListener(private val onAdClosed: () -> Unit) : AdiveryListener() {
    /**
     * Runs whether or not the reward was earned, because isRewarded is not read.
     */
    override fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {
        // Cleared before onAdClosed, so the resume that playback causes is not treated as an ad's.
        AdsHelper.adShowing = false
        onAdClosed()
    }
}

/**
 * Listens to the download-limit interstitial: keeps [AdsHelper.adShowing] set while it is on
 * screen, so the app-open ad skips the resume the interstitial causes.
 */
class AdsPlacementListener : AdiveryListener() {
    override fun onInterstitialAdShown(placementId: String) {
        AdsHelper.adShowing = true
    }

    override fun onInterstitialAdClosed(placementId: String) {
        AdsHelper.adShowing = false
    }
}
