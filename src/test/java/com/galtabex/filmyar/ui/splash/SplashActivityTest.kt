package com.galtabex.filmyar.ui.splash

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J02: the splash screen's version check against the server and the push-link hand-off. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * The tests change the server's data in place, and its first entry is copied so it can be
     * restored after each test.
     */
    private val versions = AppDriver.server.data().getAsJsonArray("versions")
    private val saved = versions[0].deepCopy()
    private val entry: JsonObject get() = versions[0].asJsonObject
    private val newVersion: JsonObject get() = entry.getAsJsonArray("new_version_codes")[0].asJsonObject

    /**
     * The splash screen's 5 s fallback runs on the wall clock from onCreate: a first splash screen,
     * closed at once, loads the classes, so the one under test gets the server's answer well within it.
     */
    @Before
    fun warmUp() {
        AppDriver.close(AppDriver.launch())
        // Drains the warm-up's started activities so that later reads see only the tested splash's
        // intents. count() forces the sequence to run.
        generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.count()
    }

    @After
    fun restoreVersions() = versions.set(0, saved).let { }

    /** Launches the splash screen and runs it until it moves on to main or asks to update. */
    private fun answered(): SplashActivity {
        val splash = AppDriver.launch()
        // peekNextStartedActivity leaves the intent in place for the caller to read.
        AppDriver.idleUntil { AppDriver.latestDialog != null || opensMain(splash) }
        return splash
    }

    private fun opensMain(splash: SplashActivity) =
        shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    /**
     * Any start other than main, or no start at all, counts as an update.
     */
    private fun outcome(versionCode: Int, packageName: String): String {
        newVersion.addProperty("version_code", versionCode)
        newVersion.addProperty("package_name", packageName)
        val splash = answered()
        val next = shadowOf(splash).nextStartedActivity
        AppDriver.close(splash)
        return if (next?.component?.className == MainActivity::class.java.name) "main" else "update"
    }

    @Test
    fun theServersVersionsLeadOnToMain() {
        val splash = answered()
        assertTrue(opensMain(splash))
        assertTrue(splash.isFinishing)
        AppDriver.close(splash)
        // The server's entry is kept for the next start.
        assertTrue(runBlocking { AppDriver.app.dataStore.updateVersionJson.first() }.contains("\"version_code\":212"))
    }

    @Test
    fun anOlderOrNoEntryForThisPackageLeadsOnToMain() {
        // The build is 212; an entry for another package does not count.
        assertEquals(listOf("main", "main"), listOf(outcome(211, "com.example.moviesapp"), outcome(300, "com.other.app")))
    }

    @Test
    fun theUpdateDialogOffersTheServersButtonsAndACancel() {
        // {package_name} in a button link becomes this app's package, com.example.moviesapp.
        entry.getAsJsonObject("update_dialog").getAsJsonArray("buttons")[0].asJsonObject
            .addProperty("link", "myket://details?id={package_name}")
        newVersion.addProperty("version_code", 213)
        val splash = answered()
        val dialog = AppDriver.latestDialog!!
        assertEquals(
            listOf("Close", "New version available", "A new version of Filmyar is ready. Update now for the latest fixes.", "Update", "Later", "Not now"),
            AppDriver.visibleTexts(dialog.window!!.decorView)
        )
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals("myket://details?id=com.example.moviesapp", shadowOf(splash).nextStartedActivity.dataString)
        // The neutral button goes on to main without updating.
        dialog.findViewById<View>(R.id.btnNeutral).performClick()
        assertTrue(opensMain(splash))
    }

    @Test
    fun aForcibleUpdateKeepsTheSplashOpen() {
        newVersion.addProperty("version_code", 213)
        entry.addProperty("forcible", true)
        // Wall-clock time of launch, used to wait past the 5 s fallback.
        val launched = System.currentTimeMillis()
        val splash = answered()
        val texts = AppDriver.visibleTexts(AppDriver.latestDialog!!.window!!.decorView)
        // A forcible update leaves out the Not now button.
        assertFalse(texts.toString(), "Not now" in texts)
        // Past the 5 s fallback (on the wall clock), the pending update still holds the screen.
        AppDriver.idleUntil { System.currentTimeMillis() - launched > 5_500 }
        assertFalse(opensMain(splash))
    }

    @Test
    fun aPushLinkOpensInTheBrowser() {
        val link = "https://example.com/news/push-link-test"
        // The link comes in the myLink extra, the same way a notification tap delivers it.
        val splash = AppDriver.launch(bundleOf("myLink" to link))
        // Reads every started activity, whatever else the splash starts first.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.action == Intent.ACTION_VIEW && it.dataString == link })
        assertTrue(splash.isFinishing)
    }
}
