package ads

import android.content.Context
import android.widget.TextView
import com.adivery.sdk.AdiveryListener
import com.adivery.sdk.AdiveryNativeAd
import com.adivery.sdk.AdiveryNativeAdView
import com.adivery.sdk.AdiveryNativeCallback
import com.galtabex.filmyar.R
import com.galtabex.filmyar.utils.NATIVE_AD_ID

/**
 * The app's wrapper around the Adivery SDK: loads the main screen's native ad and keeps the state
 * the video and app-open ads share.
 */
class AdsHelper(val context: Context) {
    /**
     * Counts every load request, whether or not an ad then arrives.
     */
    var nativeAdLoadCount = 0

    /** The listener of the rewarded ad the player is showing. */
    var listener: AdiveryListener? = null

    /**
     * Loads a native ad into [adView]: [onLoaded] when it arrives, [onBind] once its title and
     * description are in their views, [onError] when none can be loaded.
     */
    fun loadNativeAd(adView: AdiveryNativeAdView, onLoaded: () -> Unit, onBind: () -> Unit, onError: () -> Unit) {
        nativeAdLoadCount++
        adView.setPlacementId(NATIVE_AD_ID)
        // Both views are looked up inside adView, so the ad layout must contain ad_title and
        // ad_description.
        adView.setHeadlineView(adView.findViewById<TextView>(R.id.ad_title))
        adView.setDescriptionView(adView.findViewById<TextView>(R.id.ad_description))
        adView.setListener(object : AdiveryNativeCallback() {
            override fun onAdLoaded(ad: AdiveryNativeAd) = onLoaded()

            // onBind runs on onAdShown rather than onAdLoaded, because the title and description
            // are in their views only once the ad is shown.
            override fun onAdShown() = onBind()

            override fun onAdLoadFailed(reason: String) = onError()
        })
        // The listener is attached before loadAd, so the load's callbacks reach it.
        adView.loadAd()
    }

    /**
     * These are static, so every AdsHelper and the ad listeners read and write the same flags.
     */
    companion object {
        /** Set while a video ad is on screen, so the app-open ad skips the resume it causes. */
        var adShowing = false

        /** Counts the player's starts; a rewarded ad is offered on every other one. */
        var videoAdLimiter = 0
    }
}
