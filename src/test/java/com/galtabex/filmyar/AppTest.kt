/*
 * Checks what the application sets up at process start. The generated component's data-store
 * provider must return the instance the app holds, the media cache directory must appear, and an
 * interstitial placement must load. The shadow ConnectivityManager is then switched off, onto
 * Wi-Fi and off again, and the test waits after each step for App.isNetworkConnected to follow.
 */
package com.galtabex.filmyar

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.AppComponent
import com.adivery.sdk.Adivery
import com.galtabex.filmyar.utils.INTERSTITIAL_AD_ID
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J01: what App.onCreate sets up when the process starts. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startSetsUpTheComponentNetworkMonitorCacheAndAds() {
        val app = AppDriver.app
        val component = app.generatedComponent() as AppComponent
        assertSame(component.provideDatastoreProvider.get(), app.dataStore)
        // The cache is set up asynchronously, so the test waits with the looper running rather
        // than asserting at once.
        AppDriver.idleUntil { App.mediaCache != null && File(app.cacheDir, "media").isDirectory }
        Adivery.prepareInterstitialAd(app, INTERSTITIAL_AD_ID)
        assertTrue("Adivery serves ads once configured", Adivery.isLoaded(INTERSTITIAL_AD_ID))

        // The device's network goes down, its Wi-Fi comes up, then goes down again.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // After these capabilities go onto the existing network, both the connected flag and
        // isAdFreeFlow are expected to become true.
        val wifi = NetworkCapabilities.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
            .build()
        val network = connectivity.activeNetwork
        // The app must have registered its network callback first, or the changes below would go
        // unheard.
        AppDriver.idleUntil { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).setDefaultNetworkActive(false)
        AppDriver.idleUntil { !App.isNetworkConnected.value }
        shadowOf(connectivity).setNetworkCapabilities(network, wifi)
        AppDriver.idleUntil { App.isNetworkConnected.value && App.isAdFreeFlow.value }
        shadowOf(connectivity).setDefaultNetworkActive(false)
        AppDriver.idleUntil { !App.isNetworkConnected.value }
    }
}
