package com.galtabex.filmyar.ui.main.player

import ads.AdsHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.utils.adPlacementId
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewarded video a non-subscriber watches before a playback (J21). */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerAdTest {
    @After
    fun endProcess() {
        AdsHelper.adShowing = false
        AdsHelper.videoAdLimiter = 0
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun closingTheRewardedVideoStartsThePlayback() {
        AdsHelper.videoAdLimiter = 0 // a new process: the first playback comes with an ad
        val main = AppDriver.startToMain()
        var film: View? = null
        AppDriver.idleUntil { film = find(main.window.decorView, "Iron Harbor"); film != null }
        generateSequence(film) { it.parent as? View }.first { it.isClickable }.performClick()
        AppDriver.idleUntil { main.findViewById<View>(R.id.playButton)?.isShown == true }
        main.findViewById<View>(R.id.playButton).performClick()
        AppDriver.idleUntil { AppDriver.screen(main) is VideoPlayerFragment }
        val player = AppDriver.screen(main)!!.requireView().findViewById<PlayerView>(R.id.playerView)
        AppDriver.idleUntil { player.player != null }
        assertTrue(AdsHelper.adShowing)
        assertFalse(player.player!!.playWhenReady)
        // The user closes the ad after watching it. The stand-in SDK reports the close inside
        // showAd, before the player adds its listener, so the test hands the SDK's call over.
        main.ads.listener!!.onRewardedAdClosed(adPlacementId, true)
        AppDriver.idleUntil { player.player!!.playWhenReady }
        assertFalse(AdsHelper.adShowing)
        assertEquals(1, AdsHelper.videoAdLimiter)
    }
}
