/*
 * Sends network callbacks into a channel as booleans: true when a network is available, false when
 * it is lost or unavailable. trySend never suspends, so a full or closed channel drops the value.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

import kotlinx.coroutines.channels.SendChannel

class ConnectivityCallback(val listener: SendChannel<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        listener.trySend(true)
    }

    override fun onLost(network: Network) {
        listener.trySend(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        listener.trySend(false)
    }
}
