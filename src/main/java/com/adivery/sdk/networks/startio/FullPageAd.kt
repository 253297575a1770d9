/*
 * Wraps a loaded StartAppAd full-page ad so callers can show it, check whether it is ready, and
 * get a string from the adapter.
 */
package com.adivery.sdk.networks.startio

import com.adivery.sdk.A_2
import com.adivery.sdk.y_2
import com.startapp.sdk.adsbase.StartAppAd

internal class FullPageAd(
    private val appAd: StartAppAd,
    private val callback: y_2,
    private val adapter: StartIOAdapter
) : A_2() {
    /**
     * The hook argument is unused; StartIO shows from its own instance.
     */
    override fun a(hook: () -> Unit) {
        appAd.showAd(
            FullPageShowListener(
                callback
            )
        )
    }

    override fun b(): Boolean {
        // Readiness is read from the StartAppAd on every call rather than stored at load time.
        return appAd.isReady
    }

    override fun a(): String {
        return adapter.h()
    }
}
