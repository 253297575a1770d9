package com.adivery.sdk.networks.startio

import com.adivery.sdk.A_2
import com.adivery.sdk.F_2
import com.startapp.sdk.adsbase.StartAppAd

/**
 * Loaded rewarded ad backed by the StartAppAd whose video listener grants the reward.
 */
internal class RewardedAd(
    private val appAd: StartAppAd,
    private val callback: F_2,
    private val adapter: StartIOAdapter
) : A_2() {
    /**
     * The hook argument is unused; the show listener gets the same callback that receives the
     * reward.
     */
    override fun a(hook: () -> Unit) {
        appAd.showAd(RewardedShowListener(callback))
    }

    override fun b(): Boolean {
        return appAd.isReady
    }

    override fun a(): String {
        return adapter.h()
    }
}
