/*
 * Acts as a hand-built dependency graph for the app: each field is a cached provider keyed by an
 * index that DependencyProvider switches on, so objects are built on first get() and then reused
 * for the life of this component. injectApp pulls the connectivity pieces and the data store from
 * those providers into App, and retainedComponentBuilder hands this component as parent to each
 * ActivityRetainedComponent. Providers read other fields only inside get(), so fields can be
 * declared in any order as long as nothing calls get() during construction.
 */
package app.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.galtabex.filmyar.App
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.utils.dependencies.CheckConnection
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import kotlinx.coroutines.flow.Flow
import network.NetworkChecker

/**
 * Every dependency is wrapped by DoubleCheck.provider and built lazily through DependencyProvider
 * when get() is called.
 */
class AppComponent(val contextModule: ApplicationContextModule) : AppGraph,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Captured so the anonymous builder below can pass this component; inside that object, this
     * would be the builder itself.
     */
    val self = this

    /**
     * Index 0 yields the system ConnectivityManager; index 1 yields a request for internet over
     * Wi-Fi or cellular.
     */
    val connectivityManager = DoubleCheck.provider(DependencyProvider(self, 0))
    val networkRequest = DoubleCheck.provider(DependencyProvider(self, 1))

    /**
     * Index 2 builds DataStoreManager and index 3 builds AdsHelper.
     */
    val provideDatastoreProvider = DoubleCheck.provider(DependencyProvider(self, 2))
    val provideStoregeHelperProvider = DoubleCheck.provider(DependencyProvider(self, 3))
    /**
     * Index 5 builds the Room database, and index 4 reads the DAO from this provider, so the DAO
     * always comes from this single database instance.
     */
    val appDatabase = DoubleCheck.provider(DependencyProvider(self, 5))
    val provideDaoProvider = DoubleCheck.provider(DependencyProvider(self, 4))
    val provideSharepreferenceProvider = DoubleCheck.provider(DependencyProvider(self, 6))

    /**
     * Three HTTP stacks follow, each built as interceptor, then client, then Retrofit service
     * (9→8→7, 13→12→11, 16→15→14); the indexes, not the declaration order, decide what each
     * builds. All three services share the Gson from index 10.
     */
    val loggingInterceptor = DoubleCheck.provider(DependencyProvider(self, 9))
    val httpClient = DoubleCheck.provider(DependencyProvider(self, 8))
    val gson = DoubleCheck.provider(DependencyProvider(self, 10))
    val apiServices = DoubleCheck.provider(DependencyProvider(self, 7))
    val sharifmehrLoggingInterceptor = DoubleCheck.provider(DependencyProvider(self, 13))
    val sharifmehrClient = DoubleCheck.provider(DependencyProvider(self, 12))
    val sharifmehrServices = DoubleCheck.provider(DependencyProvider(self, 11))
    val cafebazaarLoggingInterceptor = DoubleCheck.provider(DependencyProvider(self, 16))
    val cafebazaarClient = DoubleCheck.provider(DependencyProvider(self, 15))
    val cafebazaarServices = DoubleCheck.provider(DependencyProvider(self, 14))

    /**
     * Each call creates a new NetworkChecker, but both of its arguments are the cached instances.
     */
    override fun injectApp(instance: App) {
        instance.networkChecker = NetworkChecker(
            connectivityManager.get() as ConnectivityManager,
            networkRequest.get() as NetworkRequest
        )
        instance.dataStore = provideDatastoreProvider.get() as DataStoreManager
    }

    /**
     * No value is bound for this Hilt flag, so Hilt falls back to its default behaviour.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored and the builder returns itself.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

            // Each build() creates a new retained component with this one as its parent.
            override fun build() = ActivityRetainedComponent(self)
        }

    companion object {
        // Watches networks that use a VPN transport.
        @JvmStatic
        fun observeNetwork(appComponent: AppComponent): Flow<Boolean> {
            // A fresh request is built on every call. NET_CAPABILITY_NOT_VPN is removed because
            // Android adds it to requests by default, and a request that keeps it would never
            // match a VPN network.
            return CheckConnection.provideCheckVPN(
                appComponent.connectivityManager.get() as ConnectivityManager,
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .build()
            )
        }
    }
}
