package com.adivery.sdk.networks.startio

import com.adivery.sdk.F_2
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * Turns StartIO display events for a rewarded ad into F_2 callbacks. They are the full-page
 * ones; the reward itself comes from the video listener that RewardedAdListener sets, before
 * the ad is hidden.
 */
internal class RewardedShowListener(
    callback: F_2
) : AdDisplayListener by FullPageShowListener(callback)
