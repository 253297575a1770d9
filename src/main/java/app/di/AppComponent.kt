package app.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.galtabex.filmyar.utils.dependencies.observeNetwork
import kotlinx.coroutines.flow.Flow

/**
 * Every dependency is wrapped by A4.a_2.a and built lazily through DependencyProvider when get()
 * is called.
 */
class AppComponent(val contextModule: N2.b_2) : AppGraph, u4.a_2, x4.c_2, z4.a_2 {

    val self = this

    val connectivityManager = A4.a_2.a(DependencyProvider(self, 0))
    val networkRequest = A4.a_2.a(DependencyProvider(self, 1))

    val dataStoreManager = A4.a_2.a(DependencyProvider(self, 2))
    val storageHelper = A4.a_2.a(DependencyProvider(self, 3))
    /**
     * The database provider is declared before the DAO because index 4 reads appDatabase. The same
     * rule orders the logging interceptor, client and Gson before the services that read them.
     */
    val appDatabase = A4.a_2.a(DependencyProvider(self, 5))
    val appDao = A4.a_2.a(DependencyProvider(self, 4))
    val sharedPreferencesManager = A4.a_2.a(DependencyProvider(self, 6))

    val loggingInterceptor = A4.a_2.a(DependencyProvider(self, 9))
    val httpClient = A4.a_2.a(DependencyProvider(self, 8))
    val gson = A4.a_2.a(DependencyProvider(self, 10))
    val apiServices = A4.a_2.a(DependencyProvider(self, 7))
    val sharifmehrLoggingInterceptor = A4.a_2.a(DependencyProvider(self, 13))
    val sharifmehrClient = A4.a_2.a(DependencyProvider(self, 12))
    val sharifmehrServices = A4.a_2.a(DependencyProvider(self, 11))
    val cafebazaarLoggingInterceptor = A4.a_2.a(DependencyProvider(self, 16))
    val cafebazaarClient = A4.a_2.a(DependencyProvider(self, 15))
    val cafebazaarServices = A4.a_2.a(DependencyProvider(self, 14))

    companion object {
        // Watches networks that use a VPN transport.
        @JvmStatic
        fun observeVpnNetwork(appComponent: AppComponent): Flow<Boolean> {
            // Removing NOT_VPN is required, because a default NetworkRequest carries that
            // capability and would never match a VPN network.
            return (appComponent.connectivityManager.get() as ConnectivityManager).observeNetwork(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .build()
            )
        }
    }
}
