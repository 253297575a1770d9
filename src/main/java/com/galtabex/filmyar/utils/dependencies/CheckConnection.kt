/*
 * Builds a cold Flow<Boolean> of network state from a ConnectivityManager callback. Each
 * collection registers its own callback and emits false before any update. It unregisters that
 * callback when the collector stops.
 */
package com.galtabex.filmyar.utils.dependencies

import android.net.ConnectivityManager
import android.net.NetworkRequest
import dagger.internal.Factory
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import app.network.ConnectivityCallback

abstract class CheckConnection : Factory<Flow<Boolean>> {
    companion object {
        // Emits false first, then forwards updates from the network callback until the flow is closed
        @JvmStatic
        fun provideCheckVPN(
            manager: ConnectivityManager,
            request: NetworkRequest,
        ): Flow<Boolean> =
            callbackFlow {
                // Collectors get a value at once, before the network callback reports anything.
                trySend(false)
                val networkStatusCallback = ConnectivityCallback(this)
                manager.registerNetworkCallback(request, networkStatusCallback)
                // Keeps the producer open until collection ends; unregistering here stops the
                // callback from outliving the flow.
                awaitClose { manager.unregisterNetworkCallback(networkStatusCallback) }
            }
    }
}
