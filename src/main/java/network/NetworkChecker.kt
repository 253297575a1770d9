package network

import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.galtabex.filmyar.App
import com.galtabex.filmyar.utils.dependencies.CheckConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Follows the device's internet connection (the app component's network request) and keeps the
 * state the screens read in [App.isAdFreeFlow].
 */
class NetworkChecker(private val manager: ConnectivityManager, private val request: NetworkRequest) {
    /**
     * The app state is written only while this flow is collected, and each emitted value
     * overwrites the previous one.
     */
    fun startMonito(): Flow<Boolean> =
        CheckConnection.provideCheckVPN(manager, request).onEach { App.isAdFreeFlow.value = it }
}
