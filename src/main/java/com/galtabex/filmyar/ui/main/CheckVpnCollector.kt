/*
 * Forwards each VPN-usage flag to the activity's VPN state update.
 */
package com.galtabex.filmyar.ui.main

internal class CheckVpnCollector(
    private val activity: MainActivity
) {

    suspend operator fun invoke(isUsingVpn: Boolean) {
        activity.updateVpnState(isUsingVpn)
    }
}
