/*
 * Opens the video player for title 4 through play(), which taps Play on the title's details and
 * waits until the view's player has a media item. The tests then check what reaches that player:
 * the link and title, the rewarded ad, speed, quality and rotation, the saved position, a missing
 * link, the slow-network card and a return to the screen. Quality switches are checked by the path
 * of the current media item's URI. Tests that edit title 4's links do so before the app starts,
 * and restoreData writes every saved top-level entry of the server data back after each test.
 */
package com.galtabex.filmyar.ui.main.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.AppDriver.idleUntil
import com.galtabex.filmyar.AppDriver.shownFragment
import com.galtabex.filmyar.AppDriver.tap
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.galtabex.filmyar.utils.adPlacementId
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The video player (J10), opened with the Play button of a title's details. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerFragmentTest {
    /**
     * A deep copy taken once per test instance, before any edit.
     */
    private val saved = AppDriver.server.data().deepCopy()

    @After
    fun restoreData() = saved.entrySet().forEach { AppDriver.server.data().add(it.key, it.value) }

    @Test
    fun playLoadsTheTitlesLinkAndShowsTheRewardedAd() {
        val main = AppDriver.startToMain()
        val shown = ArrayList<String>()
        Adivery.addGlobalListener(object : AdiveryListener() {
            override fun onRewardedAdShown(placementId: String) { shown += placementId }
        })
        val player = play(main)
        // A play starts on the 480p link.
        assertEquals("/media/title4-480p.mp4", player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertEquals("Iron Harbor", shownFragment(main)!!.requireView().findViewById<TextView>(R.id.exo_title).text.toString())
        // Exactly one ad is shown, with the app's placement id.
        idleUntil { shown == listOf(adPlacementId) }
        idleUntil { player.playWhenReady } // once the ad is closed
    }

    @Test
    fun speedQualityAndRotateReachThePlayer() {
        val main = AppDriver.startToMain()
        val player = play(main)
        val controls = shownFragment(main)!!.requireView()
        val speed = controls.findViewById<TextView>(R.id.btnSpeed)
        // One tap moves from the player's default speed to 1.25x, which shows both on the player
        // and on the button label.
        speed.performClick()
        assertEquals(1.25f, player.playbackParameters.speed)
        assertEquals("1.25x", speed.text.toString())

        // Spinner position 1 picks the 720p link; the switch happens later, hence the wait.
        controls.findViewById<Spinner>(R.id.quality).setSelection(1)
        idleUntil { player.currentMediaItem!!.localConfiguration!!.uri.path == "/media/title4-720p.mp4" }

        // Rotate turns the screen; once it has turned, the video fills it and rotate turns it back.
        val rotate = controls.findViewById<View>(R.id.btnRotate)
        rotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        // Sets landscape qualifiers and sends the configuration-changed broadcast, so the screen
        // acts as though it had turned.
        RuntimeEnvironment.setQualifiers("+land")
        main.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        idleUntil { controls.findViewById<PlayerView>(R.id.playerView).resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL }
        rotate.performClick()
        // With the screen now landscape, the second tap asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
    }

    @Test
    fun thePositionIsKeptForTheNextPlay() {
        val main = AppDriver.startToMain()
        // The position is in milliseconds.
        play(main).seekTo(7_000)
        main.onBackPressedDispatcher.onBackPressed()
        val again = play(main)
        // The second play of the same title resumes at the saved 7 s.
        idleUntil { again.currentPosition == 7_000L }
    }

    @Test
    fun aTitleWithoutALinkToPlaySaysSo() {
        // Sets the url of every link of title 4 to null before the app starts.
        AppDriver.server.data().getAsJsonArray("titles").map { it.asJsonObject }.first { it["id"].asInt == 4 }
            .getAsJsonArray("links").forEach { it.asJsonObject.add("url", null) }
        val main = AppDriver.startToMain()
        tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        tap(shownFragment(main)!!.requireView(), main.getString(R.string.play))
        // Instead of a player, a toast says the title has no link.
        idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.play_url_is_null) }
    }

    @Test
    fun aSpinnerEntryPlaysItsOwnLinkWhenALinkIsLeftOut() {
        val title = AppDriver.server.data().getAsJsonArray("titles").map { it.asJsonObject }.first { it["id"].asInt == 4 }
        val links = title.getAsJsonArray("links")
        // Puts a deep copy of the first link, with quality 9, in front of the original links, so
        // every original link moves one place later.
        title.add("links", JsonArray().apply { add(links[0].asJsonObject.deepCopy().apply { addProperty("quality", 9) }); addAll(links) })
        val main = AppDriver.startToMain()
        val player = play(main)
        shownFragment(main)!!.requireView().findViewById<Spinner>(R.id.quality).setSelection(1)
        // Spinner position 1 still plays the 720p link, so the entry isn't taken by its place in
        // the shifted array.
        idleUntil { player.currentMediaItem!!.localConfiguration!!.uri.path == "/media/title4-720p.mp4" }
    }

    @Test
    fun theSlowNetworkCardStaysHiddenOnAFastConnection() {
        val main = AppDriver.startToMain()
        play(main)
        // The connection comes back; its speed is measured while the clock stands still, so the
        // download takes no time however busy the machine is.
        val looper = shadowOf(Looper.getMainLooper())
        // Idling between the two writes lets each value be delivered before the next one is set.
        App.isAdFreeFlow.value = false
        looper.idle()
        App.isAdFreeFlow.value = true
        // About half a second of real time in 20 ms steps, idling each time, lets background work
        // finish while the looper's clock stays put.
        repeat(25) { looper.idle(); Thread.sleep(20) }
        // Then 2 s of looper time pass, so any delayed showing of the card would already have run.
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(shownFragment(main)!!.requireView().findViewById<View>(R.id.networkStateCard).isShown)
    }

    @Test
    fun thePlayerShowsAgainWhenItsScreenComesBack() {
        val main = AppDriver.startToMain()
        val player = play(main)
        idleUntil { player.playWhenReady } // once the ad is closed
        // The premium button belongs to the activity, outside the player's view.
        main.findViewById<View>(R.id.btnPremium).performClick()
        idleUntil { shownFragment(main) !is VideoPlayerFragment }
        main.onBackPressedDispatcher.onBackPressed()
        // The very same player object is attached to the returning screen's view.
        idleUntil { shownFragment(main)?.view?.findViewById<PlayerView>(R.id.playerView)?.player === player }
        idleUntil { player.playWhenReady } // the playback starts again
    }

    /** From home or the title's details, Play on "Iron Harbor": the player it opens. */
    private fun play(main: MainActivity): Player {
        if (shownFragment(main) !is MovieDetailsFragment) tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        tap(shownFragment(main)!!.requireView(), main.getString(R.string.play))
        idleUntil { shownFragment(main) is VideoPlayerFragment }
        val view = shownFragment(main)!!.requireView().findViewById<PlayerView>(R.id.playerView)
        // A media item means the link has loaded, though the ad may still be up.
        idleUntil { view.player?.currentMediaItem != null }
        return view.player!!
    }
}
