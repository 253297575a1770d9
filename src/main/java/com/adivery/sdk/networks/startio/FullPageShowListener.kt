/*
 * Forwards each of StartIO's four display events for a full-page ad to the matching y_2 callback.
 * A failed display also builds a message from the ad's error text.
 */
package com.adivery.sdk.networks.startio

import com.adivery.sdk.q0_2
import com.adivery.sdk.y_2
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Turns StartIO display events for a full-page ad into y_2 callbacks.
 */
internal class FullPageShowListener(
    private val callback: y_2
) : AdDisplayListener {

    override fun adDisplayed(ad: Ad?) {
        callback.onAdShown()
    }

    override fun adClicked(ad: Ad?) {
        callback.onAdClicked()
    }

    override fun adHidden(ad: Ad?) {
        callback.onAdClosed()
    }

    override fun adNotDisplayed(ad: Ad?) {
        // With a null ad, the safe call puts "null" at the end of the message.
        val errMessage = "StartIO failed to show ad: ${ad?.errorMessage}"
        q0_2.a.a(errMessage)
        callback.onAdShowFailed(errMessage)
    }
}
