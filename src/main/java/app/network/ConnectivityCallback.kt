package app.network

import android.net.ConnectivityManager
import android.net.Network

import connectivity.ConnectivityListener
import connectivity.ConnectivityStateFlow

class ConnectivityCallback(val listener: ConnectivityListener) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        (listener as ConnectivityStateFlow).send(true)
    }

    override fun onLost(network: Network) {
        (listener as ConnectivityStateFlow).send(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        (listener as ConnectivityStateFlow).send(false)
    }
}
