/*
 * Exercises the download quality sheet of the movie details screen. It covers the intent each
 * button starts, the limit dialog after four ADM downloads, an Adivery interstitial that unlocks
 * the next download, a link with no size, and an episode's sheet. Tests edit
 * AppDriver.server.data() in place, and the deep copy taken when the instance is built is written
 * back after each test. openSheet stores the sheet's decor view in sheet, which quality() and
 * download() read, so it must run first.
 */
package com.galtabex.filmyar.ui.main.movie_details

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.AppDriver.idleUntil
import com.galtabex.filmyar.AppDriver.shownFragment
import com.galtabex.filmyar.AppDriver.tap
import com.galtabex.filmyar.AppDriver.visibleTexts
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.HomeFragmentDirections
import com.galtabex.filmyar.ui.main.profile.ProfileFragment
import com.galtabex.filmyar.utils.INTERSTITIAL_PLACEMENT_ID
import com.galtabex.filmyar.utils.download.DownloadUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Downloads from the details screen (J11): the quality sheet, the downloaders, the free-download limit. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private lateinit var sheet: View
    private val saved = AppDriver.server.data().deepCopy()

    /**
     * Puts each saved top-level entry back over whatever a test changed.
     */
    @After
    fun restoreData() = saved.entrySet().forEach { AppDriver.server.data().add(it.key, it.value) }

    @Test
    fun theQualitySheetHandsTheChosenLinkToTheDownloader() {
        val main = AppDriver.startToMain()
        openSheet(main)
        assertEquals(listOf("Choose a quality", "Close", "فیلم Iron Harbor", "کیفیت ۴۸۰p", "۴۹۵ MB", "Download", "Download with ADM",
            "کیفیت ۷۲۰p", "۰.۹۹ GB", "Download", "Download with ADM"), visibleTexts(sheet))

        // Row 1's default button hands the 720p file's URL on the server to an ACTION_VIEW intent.
        val intent = download(main, 1, R.id.btnDownloadDefault)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(AppDriver.server.url() + "/media/title4-720p.mp4", intent.dataString)
    }

    @Test
    fun theLimitDialogLeadsToTheSubscription() {
        val main = AppDriver.startToMain()
        // The subscription button of the limit dialog leads to ProfileFragment.
        tap(reachTheLimit(main).window!!.decorView, main.getString(R.string.MyProduct))
        idleUntil { shownFragment(main) is ProfileFragment }
    }

    @Test
    fun anAdUnlocksTheDownloadAndResetsTheCount() {
        val main = AppDriver.startToMain()
        val shown = ArrayList<String>()
        // Records the placement id of each interstitial shown.
        Adivery.addGlobalListener(object : AdiveryListener() {
            override fun onInterstitialAdShown(placementId: String) { shown += placementId }
        })
        val limit = reachTheLimit(main)
        // Clears the four ADM intents so the wait below finds only one started after the ad.
        shadowOf(main).clearNextStartedActivities()
        tap(limit.window!!.decorView, main.getString(R.string.watch_video))

        var started: Intent? = null
        idleUntil {
            // nextStartedActivity removes what it returns, so the first intent found is kept while
            // the wait goes on for the ad.
            started = started ?: shadowOf(main).nextStartedActivity
            started != null && shown.isNotEmpty()
        }
        assertEquals(listOf(INTERSTITIAL_PLACEMENT_ID), shown)
        assertFalse(limit.isShowing)
        assertEquals("com.dv.adm.pay", started!!.`package`)
        // The count starts again: the next download needs no ad.
        download(main, 0, R.id.btnDownloadADM)
        assertFalse(limit.isShowing)
    }

    @Test
    fun aLinkThatCannotBeResolvedStartsNothing() {
        runBlocking { DownloadUtils.showDownloadOptions(AppDriver.app, "not a link", null, 1) }
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
    }

    @Test
    fun aLinkWithoutASizeIsOfferedWithoutOne() {
        // The second link of title 4 gets a JSON null file_size.
        AppDriver.server.data().getAsJsonArray("titles").map { it.asJsonObject }.first { it["id"].asInt == 4 }
            .getAsJsonArray("links")[1].asJsonObject.add("file_size", null)
        openSheet(AppDriver.startToMain())
        // The first three texts are the heading, Close and the title; the 720p row is expected
        // with no size text.
        assertEquals(listOf("کیفیت ۴۸۰p", "۴۹۵ MB", "Download", "Download with ADM", "کیفیت ۷۲۰p", "Download", "Download with ADM"),
            visibleTexts(sheet).drop(3))
    }

    @Test
    fun anEpisodesSheetNamesTheSeriesAndEpisode() {
        val main = AppDriver.startToMain()
        // Navigates straight to title 7, whose details list episodes.
        shownFragment(main)!!.findNavController().navigate(HomeFragmentDirections.actionToMovieDetails(7))
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        val episodes = shownFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.episodesRecycler)
        idleUntil { episodes.childCount > 0 }
        episodes.getChildAt(0).findViewById<View>(R.id.ivItemDownload).performClick()
        idleUntil { AppDriver.latestDialog?.findViewById<View>(R.id.qualityRcv) != null }
        // The third text names the series and episode.
        assertEquals("سریال Northern Lights S۰۱E۰۱", visibleTexts(AppDriver.latestDialog!!.window!!.decorView)[2])
    }

    /** Four downloads with ADM, then a fifth: the limit dialog it shows. */
    private fun reachTheLimit(main: MainActivity): Dialog {
        openSheet(main)
        repeat(4) { n ->
            assertEquals("com.dv.adm.pay", download(main, 0, R.id.btnDownloadADM).`package`)
            // App.successDownloadCount climbs to 1, 2, 3 and 4 as each download completes.
            idleUntil { App.successDownloadCount == n + 1 }
        }
        // Clicked directly rather than through download(), since this fifth click opens a dialog
        // and starts no activity.
        quality(0, R.id.btnDownloadADM).performClick()
        idleUntil { AppDriver.latestDialog?.findViewById<View>(R.id.btnNegative) != null }
        val limit = AppDriver.latestDialog!!
        assertEquals(main.getString(R.string.download_limited), visibleTexts(limit.window!!.decorView)[1])
        return limit
    }

    private fun openSheet(main: MainActivity) {
        // Taps the title only when details are not already shown, so a second call reuses the open
        // screen.
        if (shownFragment(main) !is MovieDetailsFragment) tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        tap(shownFragment(main)!!.requireView(), main.getString(R.string.download))
        idleUntil { AppDriver.latestDialog?.findViewById<View>(R.id.qualityRcv) != null }
        sheet = AppDriver.latestDialog!!.window!!.decorView
    }

    private fun quality(row: Int, button: Int): View {
        val rows = sheet.findViewById<RecyclerView>(R.id.qualityRcv)
        // Waits until the row has been laid out before reading it.
        idleUntil { rows.childCount > row }
        return rows.getChildAt(row).findViewById(button)
    }

    private fun download(main: MainActivity, row: Int, button: Int): Intent {
        // Cleared first so the intent returned is the one this click started.
        shadowOf(main).clearNextStartedActivities()
        quality(row, button).performClick()
        var started: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        return started!!
    }
}
