package com.galtabex.filmyar.ui.main.movie_details

import advertising.AdsPlacementListener
import com.adivery.sdk.Adivery
import com.galtabex.filmyar.utils.INTERSTITIAL_PLACEMENT_ID
import kotlinx.coroutines.delay

/** One listener for the download-limit ad, so repeated shows do not add more. */
private val downloadLimitAdListener = AdsPlacementListener()

/**
 * Shows the interstitial ad, preparing it first when it is not loaded yet,
 * and resets the successful download counter before showing it.
 */
internal suspend fun MovieDetailsFragment.showDownloadLimitAd() {
    // The listener is registered (once) before showing, so it is attached even when the ad was only
    // just prepared here.
    if (!Adivery.isLoaded(INTERSTITIAL_PLACEMENT_ID)) {
        Adivery.prepareInterstitialAd(ads.context, INTERSTITIAL_PLACEMENT_ID)
        delay(3_000)
    }
    dataStore.resetSuccessDownloadCount()
    Adivery.addPlacementListener(INTERSTITIAL_PLACEMENT_ID, downloadLimitAdListener)
    Adivery.showAd(INTERSTITIAL_PLACEMENT_ID)
}
