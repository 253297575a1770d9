/*
 * Drives the profile tab of MainActivity and the dialogs, sheets and screens its rows open. Each
 * test installs the ir.mservices.market package and ends the process afterwards. Rows are clicked
 * by id and the main looper is idled so that what they post runs. Sheets are found among the nav
 * host's child fragments, and started intents are read one at a time from the activity's shadow.
 * The countdown tests buy a month through buy(), restart, and read subscriptionTimeText, shifting
 * the server's clock and the main looper's clock to reach chosen times before the order ends.
 */
package com.galtabex.filmyar.ui.main.profile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import billinghelper.MyketBillingStandIn
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.withOwnStandIn
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.about.AboutBottomSheet
import com.galtabex.filmyar.ui.main.premium.PremiumFragment
import com.galtabex.filmyar.ui.main.privacy.PrivacyBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The profile tab (J14) and the about (J15) and privacy (J16) sheets it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @After
    fun endProcess() = AppDriver.endProcess()

    private fun start(): MainActivity {
        // The store package is installed before startup so the app sees that store.
        shadowOf(AppDriver.app.packageManager).installPackage(PackageInfo().apply { packageName = "ir.mservices.market" })
        return AppDriver.startToMain()
    }

    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.navHostMainFragment) as NavHostFragment

    /** The profile tab, from the bottom navigation. */
    private fun profile(main: MainActivity): ProfileFragment {
        main.findViewById<View>(R.id.settingsFragment).performClick()
        // Waits until the shown fragment is the profile and its view has been made.
        AppDriver.idleUntil { (AppDriver.shownFragment(main) as? ProfileFragment)?.view != null }
        return AppDriver.shownFragment(main) as ProfileFragment
    }

    private fun tap(fragment: ProfileFragment, row: Int) {
        fragment.requireView().findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single() fails when the sheet is missing or appears twice.
     */
    private inline fun <reified T : DialogFragment> sheet(main: MainActivity): T =
        navHost(main).childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Takes the next started intent off the shadow's queue, so each call reads a newer one.
     */
    private fun startedIntent(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    private fun texts(main: MainActivity) = AppDriver.visibleTexts(main.window.decorView)

    /** Buys the plan [title] from the profile's premium row; the stand-in stores the order. */
    private fun buy(main: MainActivity, title: String) {
        tap(profile(main), R.id.premiumRow)
        AppDriver.tapPlan(main, title)
        AppDriver.idleUntil { "order stored" in texts(main) }
    }

    private fun countdown(profile: ProfileFragment) =
        profile.requireView().findViewById<TextView>(R.id.subscriptionTimeText).text.toString()

    private fun shown(profile: ProfileFragment, row: Int) = profile.requireView().findViewById<View>(row).isShown

    @Test
    fun rowsOpenWhatTheySay() {
        val main = start()
        val profile = profile(main)
        tap(profile, R.id.errorReportRow)
        val dialog = AppDriver.latestDialog!!
        assertTrue(main.getString(R.string.error_report_title) in AppDriver.visibleTexts(dialog.window!!.decorView))
        dialog.findViewById<EditText>(R.id.etInput).setText("The player stops at 10 minutes")
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        AppDriver.idleUntil { !dialog.isShowing }
        // The last stored comment carries the typed text and the report type.
        val report = AppDriver.server.comments().last()
        assertEquals("The player stops at 10 minutes", report["comment_text"].asString)
        assertEquals("report", report["message_type"].asString)
        assertTrue("comment stored" in AppDriver.visibleTexts(main.window.decorView))

        tap(profile, R.id.shareRow)
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        val share = startedIntent(main).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(main.getString(R.string.app_guide_link)))

        tap(profile, R.id.otherAppsRow)
        // The other-apps row opens the store's developer page.
        assertEquals("myket://developer/com.example.filmyarapp", startedIntent(main).dataString)

        tap(profile, R.id.navigateRow)
        // The privacy sheet is a DialogFragment under the nav host, and closing it removes the
        // sheet from there.
        assertTrue(sheet<PrivacyBottomSheet>(main).requireDialog().isShowing)
        sheet<PrivacyBottomSheet>(main).requireDialog().findViewById<View>(R.id.closeButton).performClick()
        AppDriver.idleUntil { navHost(main).childFragmentManager.fragments.none { it is PrivacyBottomSheet } }

        tap(profile, R.id.premiumRow)
        AppDriver.idleUntil { AppDriver.shownFragment(main) is PremiumFragment }
    }

    @Test
    fun aboutSheetOpensItsLinksAndCloses() {
        // A device with a browser and without Instagram's app.
        shadowOf(AppDriver.app).checkActivities(true)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(AppDriver.app.packageManager).addActivityIfNotPresent(browser)
        // The browser takes https VIEW intents in the default category.
        shadowOf(AppDriver.app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val main = start()
        tap(profile(main), R.id.navigateAltRow)
        val about = sheet<AboutBottomSheet>(main).requireDialog()
        about.findViewById<View>(R.id.website).performClick()
        assertEquals("https://developer.example/", startedIntent(main).dataString)
        about.findViewById<View>(R.id.instagram).performClick()
        // With no app installed for it, the instagram link opens as an https page.
        assertEquals("https://www.instagram.com/app_developer/", startedIntent(main).dataString)
        about.findViewById<View>(R.id.close).performClick()
        AppDriver.idleUntil { !about.isShowing }
    }

    @Test
    fun aVipSeesTheDaysAndHoursLeft() {
        MyketBillingStandIn.recordPurchase("premium_1_month", "myket-profile-month")
        // Bought on one activity and checked after a restart, which reads the order from the
        // server.
        buy(start(), "One month")
        val profile = profile(AppDriver.restart())
        AppDriver.idleUntil { countdown(profile).isNotEmpty() }
        // For a VIP, the subscription row shows in place of the premium row.
        assertTrue(shown(profile, R.id.subscriptionRow))
        assertFalse(shown(profile, R.id.premiumRow))
        assertEquals("۲۹ روز و ۲۳ ساعت", countdown(profile))
    }

    @Test
    fun inTheLastDayTheCountdownTicksEverySecondThenTheOrderIsCheckedAgain() {
        MyketBillingStandIn.recordPurchase("premium_1_month", "myket-profile-last-day")
        AppDriver.server.clockOffsetSeconds = -(30 * 86_400L - 7_230) // the order has 2 h 0 min 30 s left
        buy(start(), "One month")
        val main = AppDriver.restart()
        // expireDate is in seconds; multiplying by 1000 gives wall-clock milliseconds.
        val expiry = main.premiumViewModel.checkOrderResult.value!!.data!!.expireDate!! * 1000
        val profile = profile(main)
        AppDriver.idleUntil { countdown(profile).isNotEmpty() }
        // The app counts the time left on the wall clock, then the countdown on the looper's clock.
        val end = SystemClock.uptimeMillis() + expiry - System.currentTimeMillis()
        // Advances the looper to millis before the end, so calls must come in decreasing millis or
        // the duration would be negative.
        fun left(millis: Long): String {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - millis - SystemClock.uptimeMillis()))
            return countdown(profile)
        }
        // 5,390,000 ms is 1 h 29 min 50 s left.
        assertEquals("۱ ساعت و ۲۹ دقیقه", left(5_390_000))
        // 3,590,000 ms is 59 min 50 s left.
        assertEquals("۵۹ دقیقه", left(3_590_000))
        // 50,000 ms is 50 s left.
        assertEquals("کمتر از ۱ دقیقه", left(50_000))
        AppDriver.server.clockOffsetSeconds = 86_400 // a day later: the order has ended
        // One second past the end, the countdown hands over to a new order check.
        left(-1_000)
        // The check runs against the moved server clock, expires the order, and the premium row
        // returns.
        AppDriver.idleUntil { "order expired" in texts(main) }
        assertFalse(App.hasSubscribeFlow.value)
        assertTrue(shown(profile, R.id.premiumRow))
    }

    @Test
    fun anEmptyOrFailedReportStaysOpenWithItsErrorAndTheTabKeepsTakingReports() = withOwnStandIn { own ->
        val main = start()
        tap(profile(main), R.id.errorReportRow)
        val dialog = AppDriver.latestDialog!!
        val send = dialog.findViewById<TextView>(R.id.btnPositive)
        fun shows(text: String) = text in AppDriver.visibleTexts(dialog.window!!.decorView)
        send.performClick() // nothing typed: the server refuses it
        AppDriver.idleUntil { shows("comment_text is required") }
        // The refused report isn't stored.
        assertTrue(own.server.comments().isEmpty())
        dialog.findViewById<EditText>(R.id.etInput).setText("Subtitles are missing")
        // With the server down, the dialog stays open showing the connection error, and its button
        // shows the failed-send text.
        own.down()
        send.performClick()
        AppDriver.idleUntil { shows(main.getString(R.string.connection_error_string)) }
        assertEquals(main.getString(R.string.error_submit), send.text.toString())
        // Back up, the same dialog sends the kept text and closes.
        own.up()
        send.performClick()
        AppDriver.idleUntil { !dialog.isShowing }
        // Exactly one comment is stored: the refused try and the failed try left nothing behind.
        assertEquals("Subtitles are missing", own.server.comments().single()["comment_text"].asString)

        // Goes to the home tab and then back to the profile, to check the row after the earlier
        // failures.
        main.findViewById<View>(R.id.homeFragment).performClick()
        AppDriver.idleUntil { AppDriver.shownFragment(main) !is ProfileFragment }
        tap(profile(main), R.id.errorReportRow)
        // After a second of looper time, the newly opened dialog must still be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
