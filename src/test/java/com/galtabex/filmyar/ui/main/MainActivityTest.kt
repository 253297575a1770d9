/*
 * Drives MainActivity under Robolectric. It covers the tabs and the toolbar views each destination
 * shows, the notification permission dialog on home, a home notice switched on in the server data,
 * the premium button's repeating shake, and the VPN warning fed by shadow connectivity changes.
 * Helpers read the current destination from the NavHostFragment's controller. They wait with
 * AppDriver.idleUntil, except where a test must prove that nothing happens over a span of time.
 */
package com.galtabex.filmyar.ui.main

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J03 main screen, J19 notification prompt, J20 home notice, J22 VPN banner. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = AppDriver.app
    /**
     * Its shadow lets tests change network capabilities and the default network's state.
     */
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    /**
     * Null while the controller has no current destination.
     */
    private fun destination(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostMainFragment) as NavHostFragment).navController.currentDestination?.id

    private fun tab(main: MainActivity, id: Int) {
        // Setting selectedItemId navigates; the wait below relies on each tab's menu id matching
        // its destination id.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        AppDriver.idleUntil { destination(main) == id }
    }

    /** The toolbar's views a person sees, by id name. */
    private fun toolbar(main: MainActivity) = listOf(R.id.btnFilms, R.id.btnSeries, R.id.etSearch, R.id.tvTitle)
        .filter { main.findViewById<View>(it).isShown }.map { main.resources.getResourceEntryName(it) }

    private fun home(): MainActivity = AppDriver.startToMain().also { main ->
        AppDriver.idleUntil { destination(main) == R.id.homeFragment }
    }

    @Test
    fun bottomNavigationSwitchesDestinationsAndTheirToolbarAndBackReturnsHome() {
        val main = home()
        assertEquals(listOf("btnFilms", "btnSeries"), toolbar(main))
        // The tint a selected type button carries; the waits below compare against it.
        val selected = ContextCompat.getColorStateList(main, R.color.bg_selected)!!.defaultColor
        // The home feed styles its type buttons (and gives them their listeners) a moment after it shows.
        AppDriver.idleUntil { main.findViewById<View>(R.id.btnFilms).backgroundTintList?.defaultColor == selected }
        main.findViewById<View>(R.id.btnSeries).performClick()
        AppDriver.idleUntil { main.findViewById<View>(R.id.btnSeries).backgroundTintList?.defaultColor == selected }

        tab(main, R.id.mylistFragment)
        assertEquals(listOf("etSearch"), toolbar(main))
        tab(main, R.id.settingsFragment)
        assertEquals(listOf("tvTitle"), toolbar(main))
        assertEquals(main.getString(R.string.settings_fragment_page_title), AppDriver.visibleTexts(main.findViewById(R.id.tvTitle)).single())

        // Back from settings is expected to land on home, not on the my-list tab visited before
        // it.
        main.onBackPressedDispatcher.onBackPressed()
        AppDriver.idleUntil { destination(main) == R.id.homeFragment }
        assertEquals(listOf("btnFilms", "btnSeries"), toolbar(main))
    }

    @Test
    fun homeAsksOnceForTheNotificationPermission() {
        val main = home()
        val dialog = AppDriver.latestDialog!!
        assertEquals(
            listOf("Close", main.getString(R.string.cooperation_in_receiving_dialog), main.getString(R.string.notification_permission_message), "Next", "No, thanks"),
            AppDriver.visibleTexts(dialog.window!!.decorView)
        )
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        // Next requests the permission asynchronously, so the test waits for the request before
        // reading it.
        AppDriver.idleUntil { shadowOf(main).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theServersHomeNoticeShowsOnceAndNotOverThePermissionPrompt() {
        // The server data is edited in place; versions[0] is copied first and put back in finally,
        // so later tests see it unchanged.
        val versions = AppDriver.server.data().getAsJsonArray("versions")
        val saved = versions[0].deepCopy()
        versions[0].asJsonObject.getAsJsonObject("home_dialog").addProperty("enable", true)
        try {
            val main = home()
            val prompt = AppDriver.latestDialog!!
            // The permission prompt is declined first; the notice only appears on a later return
            // to the home tab.
            prompt.findViewById<View>(R.id.btnNegative).performClick()
            tab(main, R.id.mylistFragment)
            tab(main, R.id.homeFragment)
            val notice = AppDriver.latestDialog!!
            assertEquals(listOf("Close", "Welcome", "Enjoy the new catalogue.", "OK"), AppDriver.visibleTexts(notice.window!!.decorView))
            // The notice cannot be dismissed by back or an outside tap, only by its button.
            assertFalse(shadowOf(notice).isCancelable)
            notice.findViewById<View>(R.id.btnPositive).performClick()
            tab(main, R.id.mylistFragment)
            tab(main, R.id.homeFragment)
            // After OK, a second return to home is expected to show no dialog.
            assertNull(AppDriver.latestDialog)
        } finally {
            versions.set(0, saved)
        }
    }

    /** The premium button's shake, every 8 s once a check finds no subscription; its first comes now. */
    private fun shake(main: MainActivity): Animation {
        // Reporting no subscription starts the schedule; running the Runnable stored under the
        // button's tag starts the first shake now rather than after 8 s.
        main.updatePremiumState(false)
        val button = main.findViewById<View>(R.id.btnPremium)
        (button.getTag(R.id.uniqueMyApp8000) as Runnable).run()
        return button.animation
    }

    /** Each start of [shake] sets its start time afresh: once marked, it stays so while none comes. */
    private fun assertStill(shake: Animation) {
        // A marker value: a new shake start would overwrite it.
        shake.startTime = 1L
        // 17 s covers two 8 s periods, so a schedule still running would have restarted the shake
        // at least twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17))
        assertEquals(1L, shake.startTime)
    }

    @Test
    fun thePremiumButtonStopsShakingOnPremium() {
        val main = home()
        val shake = shake(main)
        main.updatePremiumState(true)
        assertStill(shake)
    }

    @Test
    fun thePremiumButtonStopsShakingWhenTheScreenIsDestroyed() {
        val main = home()
        val shake = shake(main)
        AppDriver.close(main)
        assertStill(shake)
    }

    @Test
    fun aVpnComingUpShowsTheWarningWhileOnline() {
        val main = home()
        val warning = main.findViewById<View>(R.id.vpnWarning)
        // Waits until at least two callbacks are registered, so the capability change below
        // reaches them.
        AppDriver.idleUntil { shadowOf(connectivity).networkCallbacks.size >= 2 }
        // A VPN transport that has internet and lacks NOT_VPN.
        val vpn = NetworkCapabilities.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, vpn)
        AppDriver.idleUntil { warning.isShown }
        // The warning shows and then hides again on its own.
        AppDriver.idleUntil { !warning.isShown }

        // Offline, a VPN coming up shows nothing.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // Offline is confirmed through App.isNetworkConnected before the VPN change is made.
        AppDriver.idleUntil { !App.isNetworkConnected.value }
        shadowOf(connectivity).setNetworkCapabilities(network, vpn)
        // Nothing is awaited here; the 2 s idle gives a warning time to appear if one were shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(warning.isShown)
    }
}
