/*
 * Counts the rewarded ads shown through a global Adivery listener while the same title is played
 * three times in one run. Each time, the test leaves the player once playback has started. The
 * counter is cumulative, so the expected 1, 1, 2 means the first and third plays show an ad and
 * the second doesn't.
 */
package com.galtabex.filmyar.ui.main.player

import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.AppDriver.idleUntil
import com.galtabex.filmyar.AppDriver.shownFragment
import com.galtabex.filmyar.AppDriver.tap
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewarded video a non-subscriber watches before every other playback (J21). */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerAdTest {
    /**
     * Cumulative over all plays in one test; playAndLeave returns it after each play.
     */
    private var adsShown = 0
    private val listener = object : AdiveryListener() {
        override fun onRewardedAdShown(placementId: String) { adsShown++ }
    }

    /**
     * The listener is global, so it is removed after the test to keep later tests from counting
     * into it.
     */
    @After
    fun stopListening() = Adivery.removeGlobalListener(listener)

    /** Play on "Iron Harbor" from home or its details, then back once the playback runs: the ads shown so far. */
    private fun playAndLeave(main: MainActivity): Int {
        // Waits for the previous back press to finish before deciding where to tap.
        idleUntil { shownFragment(main) !is VideoPlayerFragment }
        if (shownFragment(main) !is MovieDetailsFragment) tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        tap(shownFragment(main)!!.requireView(), main.getString(R.string.play))
        idleUntil { shownFragment(main) is VideoPlayerFragment }
        val view = shownFragment(main)!!.requireView().findViewById<PlayerView>(R.id.playerView)
        // The wait covers the ad too, since playback on an ad play starts once the ad has closed.
        idleUntil { view.player?.playWhenReady == true }
        main.onBackPressedDispatcher.onBackPressed()
        return adsShown
    }

    @Test
    fun everyOtherPlaybackStartsOnceItsRewardedVideoCloses() {
        val main = AppDriver.startToMain()
        Adivery.addGlobalListener(listener)
        // Registered after startup, so only ads from these three plays are counted.
        assertEquals(listOf(1, 1, 2), List(3) { playAndLeave(main) })
    }
}
