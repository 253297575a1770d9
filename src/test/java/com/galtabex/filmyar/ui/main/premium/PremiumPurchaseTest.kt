/*
 * Runs the premium screen's purchase flow for the market set by the filmyar.market system property
 * and the installed store package, then checks whether the app keeps or drops VIP. A purchase is
 * recorded on the billing helper objects before its plan is tapped. AppDriver.server answers the
 * order checks, and its clock offset or a recorded subscription moves an order's end. assertVip
 * reads VIP from three places together: App.hasSubscribeFlow, the premium button's text and
 * whether the ads container shows. Network and VPN changes go through ConnectivityManager's
 * shadow, and the process ends after each test so the next one starts anew.
 */
package com.galtabex.filmyar.ui.main.premium

import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import billinghelper.MyketBillingStandIn
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.withOwnStandIn
import com.galtabex.filmyar.ui.main.MainActivity
import ir.cafebazaar.poolakey.CafebazaarBillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Buying premium on the premium screen and the check that keeps it (J12, J13), for each market.
 * The store stand-ins' purchases live as long as the JVM: each test records its own token, and
 * the unpaid plan ("One year") is never recorded.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    @After
    fun endProcess() {
        // Cleared before ending, so a later start in this JVM reads no market left over from this
        // test.
        System.clearProperty("filmyar.market")
        AppDriver.endProcess()
    }

    /**
     * A null market leaves the property unset; the store package is installed so the app finds
     * that store on the device.
     */
    private fun start(market: String?, store: String): MainActivity {
        market?.let { System.setProperty("filmyar.market", it) }
        shadowOf(AppDriver.app.packageManager).installPackage(PackageInfo().apply { packageName = store })
        return AppDriver.startToMain()
    }

    private fun openPlans(main: MainActivity) {
        main.findViewById<View>(R.id.btnPremium).performClick()
        // The unpaid plan's title shows that the plan list has loaded.
        AppDriver.idleUntil { "One year" in texts(main) }
    }

    /**
     * A getter, so it is looked up again on each use.
     */
    private val connectivity get() = AppDriver.app.getSystemService(ConnectivityManager::class.java)

    private fun loseNetwork() {
        // Every registered callback hears that the active network is lost; there must be an active
        // network at this point.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        AppDriver.idleUntil { !App.isNetworkConnected.value }
        // Runs whatever the callbacks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A VPN comes up beside the device's network: what watches for a VPN network hears it. */
    private fun connectVpn() {
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // With the VPN transport and NOT_VPN removed, the capabilities describe a VPN network, set
        // on a separate network object beside the active one.
        shadowOf(vpn).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        shadowOf(vpn).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
        shadowOf(connectivity).setNetworkCapabilities(ShadowNetwork.newInstance(77), vpn)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(main: MainActivity) = AppDriver.visibleTexts(main.window.decorView)

    private fun assertVip(main: MainActivity, vip: Boolean) {
        // All three must agree: the flag, the button text, and the ads container, which shows only
        // for a non-VIP.
        assertEquals(vip, App.hasSubscribeFlow.value)
        assertEquals(main.getString(if (vip) R.string.vip_mode else R.string.unlock_all),
            main.findViewById<TextView>(R.id.btnPremium).text.toString())
        assertEquals(!vip, main.findViewById<View>(R.id.adsContainer).isShown)
    }

    @Test
    fun myketPlanBuysPremiumUntilTheOrderExpires() {
        val main = start(null, "ir.mservices.market")
        // Nothing is recorded for this plan, so the payment error shows and the test ad stays on
        // screen.
        AppDriver.tapPlan(main, "One year")
        assertTrue(main.getString(R.string.oR_bazaarPayError) in texts(main))
        assertVip(main, false)
        assertTrue("Adivery test ad" in texts(main))

        // Recorded before the tap, so the store reports this purchase token when the plan is
        // bought.
        MyketBillingStandIn.recordPurchase("premium_3_months", "myket-3-months")
        AppDriver.tapPlan(main, "Three months")
        AppDriver.idleUntil { "order stored" in texts(main) }
        assertVip(main, true)

        // A restart keeps VIP through the server's order check.
        assertVip(AppDriver.restart(), true)
        // Moves the server clock 90 × 86,400 = 7,776,000 s ahead, past the three-month order, so
        // the next check finds it expired.
        AppDriver.server.clockOffsetSeconds = 90L * 86400
        val expired = AppDriver.restart()
        assertVip(expired, false)
        assertTrue("order expired" in texts(expired))
    }

    @Test
    fun cafebazaarPlanBuysPremiumUntilTheSubscriptionEnds() {
        val main = start("CafeBazaar", "com.farsitel.bazaar")
        AppDriver.tapPlan(main, "One year")
        assertVip(main, false)

        CafebazaarBillingStandIn.recordPurchase("premium_1_month", "bazaar-paid")
        AppDriver.tapPlan(main, "One month")
        // With this market, success is awaited as the premium screen closing.
        AppDriver.idleUntil { AppDriver.shownFragment(main) !is PremiumFragment }
        assertVip(main, true)

        val day = 86_400_000L
        // The server's subscription now ends one day (86,400,000 ms) from now, so the restart
        // keeps VIP.
        AppDriver.server.recordCafebazaarSubscription("bazaar-paid", "premium_1_month", System.currentTimeMillis() + day)
        val kept = AppDriver.restart()
        assertVip(kept, true)
        kept.findViewById<View>(R.id.settingsFragment).performClick() // the profile counts the day down
        AppDriver.idleUntil { kept.findViewById<TextView>(R.id.subscriptionTimeText)?.text?.isNotEmpty() == true }
        assertEquals("۲۳ ساعت و ۵۹ دقیقه", kept.findViewById<TextView>(R.id.subscriptionTimeText).text.toString())
        // The subscription now ended a second ago, so the next restart drops VIP.
        AppDriver.server.recordCafebazaarSubscription("bazaar-paid", "premium_1_month", System.currentTimeMillis() - 1000)
        assertVip(AppDriver.restart(), false)
    }

    @Test
    fun aPlanIsRefusedBehindAVpnOrWithoutNetwork() {
        val main = start(null, "ir.mservices.market")
        MyketBillingStandIn.recordPurchase("premium_3_months", "myket-refused")
        openPlans(main)
        // The VPN comes up after the plan list is shown, so the refusal happens at the tap.
        connectVpn()
        AppDriver.tapPlan(main, "Three months")
        assertTrue(main.getString(R.string.cD_disableVPN) in texts(main))
        // Without a network, the same tap is refused with a different message.
        loseNetwork()
        AppDriver.tapPlan(main, "Three months")
        assertTrue(main.getString(R.string.dS_filterActivation) in texts(main))
        // Neither refused tap bought anything, although a purchase was recorded.
        assertVip(main, false)
    }

    @Test
    fun cafebazaarNoSubscriptionFoundEndsPremium() {
        val main = start("CafeBazaar", "com.farsitel.bazaar")
        // The store reports this token, but the server holds no subscription for it.
        CafebazaarBillingStandIn.recordPurchase("premium_1_month", "bazaar-unknown-to-server")
        AppDriver.tapPlan(main, "One month")
        AppDriver.idleUntil { AppDriver.shownFragment(main) !is PremiumFragment }
        // VIP is granted at once, on the store's word alone.
        assertVip(main, true)
        loseNetwork()
        // Reconnecting runs the server check, which finds nothing and ends VIP.
        AppDriver.connectNetwork()
        AppDriver.idleUntil { !App.hasSubscribeFlow.value }
        assertVip(main, false)
    }

    @Test
    fun anOrderOrCheckTheServerMissesIsRetriedFromItsDialog() = withOwnStandIn { own ->
        val main = start(null, "ir.mservices.market")
        MyketBillingStandIn.recordPurchase("premium_1_month", "myket-retry")
        openPlans(main)
        // With the server down, the order can't be stored, so the tap expects the resend dialog's
        // text.
        own.down()
        AppDriver.tapPlan(main, "One month", main.getString(R.string.oE_resendRequest))
        own.up()
        // Retries from the dialog once the server is back up.
        AppDriver.latestDialog!!.findViewById<View>(R.id.btnPositive).performClick()
        AppDriver.idleUntil { "order stored" in texts(main) }
        assertVip(main, true)

        own.down()
        // Resets VIP, so only the new activity's own check can set it again.
        App.hasSubscribeFlow.value = false
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppDriver.connectNetwork()
        val failed = main.getString(R.string.subscription_error_check_title)
        // Waits, with the server down, for the dialog that says the check failed.
        AppDriver.idleUntil { AppDriver.latestDialog?.let { failed in AppDriver.visibleTexts(it.window!!.decorView) } == true }
        own.up() // without the order
        AppDriver.latestDialog!!.findViewById<View>(R.id.btnPositive).performClick()
        // The retried check finds no order, so VIP stays off in the new activity.
        AppDriver.idleUntil { "no order found" in texts(again) }
        assertVip(again, false)
    }
}
