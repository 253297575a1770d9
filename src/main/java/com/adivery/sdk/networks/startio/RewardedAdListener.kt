/*
 * Receives StartIO rewarded video load results: a failure is logged and reported through the
 * callback. A success hands over a RewardedAd on the same StartAppAd and registers a video
 * listener that later reports the reward with callback.a(true).
 */
package com.adivery.sdk.networks.startio

import com.adivery.sdk.F_2
import com.adivery.sdk.q0_2
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

internal class RewardedAdListener(
    private val callback: F_2,
    private val appAd: StartAppAd,
    private val adapter: StartIOAdapter
) : AdEventListener {
    companion object {
        /**
         * Only true is ever passed from here.
         */
        fun grantReward(callback: F_2) {
            callback.a(true)
        }
    }

    override fun onFailedToReceiveAd(ad: Ad?) {
        // A null ad gives the text null in the message.
        val errMessage = "StartIO failed to load ad: ${ad?.errorMessage}"
        q0_2.a.a(errMessage)
        callback.onAdLoadFailed(errMessage)
    }

    override fun onReceiveAd(ad: Ad) {
        callback.onAdLoaded(RewardedAd(appAd, callback, adapter))
        // reward is granted once the video completes
        appAd.setVideoListener { grantReward(callback) }
    }
}
