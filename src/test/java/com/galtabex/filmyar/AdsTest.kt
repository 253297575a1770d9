package com.galtabex.filmyar

import ads.AdsHelper
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import billinghelper.MyketBillingStandIn
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.premium.PremiumFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ads for non-subscribers (J21): the main screen's native ad and the app-open ad. App-open ads count wall-clock time (System.currentTimeMillis),
 * which the looper does not move: a return "after more than 30 seconds" really waits.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val appOpenShows = ArrayList<String>()
    private val listener = object : AdiveryListener() {
        override fun onAppOpenAdShown(placementId: String) { appOpenShows += placementId }
    }

    @After
    fun endProcess() {
        Adivery.removeGlobalListener(listener)
        // adShowing is process-wide state; a test that fails midway must not leave it true.
        AdsHelper.adShowing = false
        AppDriver.endProcess()
    }

    /** Leaves the main screen and comes back [afterMillis] later. */
    private fun leaveAndReturn(main: MainActivity, afterMillis: Long) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        // The app-open wait counts wall-clock time, which the looper does not move, so this really
        // sleeps.
        Thread.sleep(afterMillis)
        instrumentation.callActivityOnResume(main)
        // Work that resume posts, such as showing the ad, runs here before the counts are
        // asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNonSubscriberSeesTheNativeAdAndOneAppOpenAdAfterThirtySeconds() {
        val main = AppDriver.startToMain()
        Adivery.addGlobalListener(listener)
        AppDriver.idleUntil { "Adivery test ad" in AppDriver.visibleTexts(main.findViewById(R.id.adsContainer)) }
        // A slow start (over 30 s from the process's start to the main screen) may have shown it already.
        val atStart = appOpenShows.size
        // A return with no time away must not show an app-open ad.
        leaveAndReturn(main, 0)
        assertEquals(atStart, appOpenShows.size)
        // 30.5 s is just over the 30 s threshold, so exactly one ad shows.
        leaveAndReturn(main, 30_500)
        assertEquals(listOf("app-open-placement"), appOpenShows)
        // Another 30.5 s away shows no second ad.
        leaveAndReturn(main, 30_500)
        assertEquals(1, appOpenShows.size)
    }

    @Test
    fun noAppOpenAdAfterAVideoAdOrForASubscriber() {
        // This installs the store app's package, so the plan bought below can go through that
        // store's billing.
        shadowOf(AppDriver.app.packageManager).installPackage(PackageInfo().apply { packageName = "ir.mservices.market" })
        val main = AppDriver.startToMain()
        Adivery.addGlobalListener(listener)
        val atStart = appOpenShows.size
        AdsHelper.adShowing = true // the player shows a rewarded video when the main screen pauses
        // Each such return takes over 30 s of real time.
        leaveAndReturn(main, 30_500)
        assertEquals(atStart, appOpenShows.size)
        AdsHelper.adShowing = false

        // The purchase is recorded before the tap, so the plan flow finds it.
        MyketBillingStandIn.recordPurchase("premium_3_months", "myket-no-app-open")
        AppDriver.tapPlan(main, "Three months")
        AppDriver.idleUntil { AppDriver.shownFragment(main) !is PremiumFragment }
        assertTrue(App.hasSubscribeFlow.value)
        assertFalse(main.findViewById<View>(R.id.adsContainer).isShown)
        leaveAndReturn(main, 30_500)
        assertEquals(atStart, appOpenShows.size)
    }
}
