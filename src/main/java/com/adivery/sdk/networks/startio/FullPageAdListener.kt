/*
 * Turns StartIO load results for a full-page ad into callback calls: a failure is logged and
 * reported as a message, and a success hands the callback a FullPageAd built on the same
 * StartAppAd.
 */
package com.adivery.sdk.networks.startio

import com.adivery.sdk.q0_2
import com.adivery.sdk.y_2
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

internal class FullPageAdListener(
    private val callback: y_2,
    private val appAd: StartAppAd,
    private val adapter: StartIOAdapter
) : AdEventListener {

    override fun onFailedToReceiveAd(ad: Ad?) {
        // When ad is null the template inserts the text null.
        val errMessage = "StartIO failed to load ad: ${ad?.errorMessage}"
        q0_2.a.a(errMessage)
        callback.onAdLoadFailed(errMessage)
    }

    override fun onReceiveAd(ad: Ad) {
        callback.onAdLoaded(FullPageAd(appAd, callback, adapter))
    }
}
