/*
 * Drives the app through AppDriver to a title's details screen and checks what it shows and where
 * its controls lead. The screen is opened from the home feed by a title name, or by navigating
 * straight to a title id. shownDetails then waits until either the content or the error layout is
 * up, and taps go on to the genre screen, the season menu, the video player or a retry. Some tests
 * edit the server's JSON titles through title(). restoreData then writes every top-level entry
 * back from the copy taken when JUnit made the test instance, which it does once per test.
 */
package com.galtabex.filmyar.ui.main.movie_details

import android.view.View
import android.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.AppDriver.findText
import com.galtabex.filmyar.AppDriver.idleUntil
import com.galtabex.filmyar.AppDriver.shownFragment
import com.galtabex.filmyar.AppDriver.tap
import com.galtabex.filmyar.AppDriver.visibleTexts
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragment
import com.galtabex.filmyar.ui.main.home.HomeFragmentDirections
import com.galtabex.filmyar.ui.main.player.VideoPlayerFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The details screen of a film or series (J08), against the server stand-in's titles. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsFragmentTest {
    /**
     * A deep copy, so edits made through title() during the test don't reach it.
     */
    private val saved = AppDriver.server.data().deepCopy()

    /**
     * Writing each saved top-level entry back also undoes changes made inside the titles array,
     * such as an edited title 4 or an added id 999.
     */
    @After
    fun restoreData() = saved.entrySet().forEach { AppDriver.server.data().add(it.key, it.value) }

    @Test
    fun aFilmFromTheHomeFeedShowsItsDetails() {
        val main = AppDriver.startToMain()
        // Opens the screen from the home feed by the title's name; shownDetails then waits for the
        // screen to settle.
        tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        val details = shownDetails(main)
        // The whole visible text in screen order: names, score, country, year, badges, buttons,
        // genre, summary, the cast with their roles, then the back label. An added, removed or
        // moved view changes this list.
        assertEquals(
            listOf("Iron Harbor", "Steel Port", "IMDb", "۷.۱", "United States", "۲۰۲۲", "Subtitled", "Dubbed",
                "Play", "Download", "Action", "Steel Port: a film made for the local stand-in.",
                "Cast of the film", "Omid Karimi", "Writer", "Eva Lind", "Writer", "Hana Ito", "Actor", "Back"),
            visibleTexts(details))

        // The genre chip leads to that genre's screen.
        tap(details, "Action")
        idleUntil { shownFragment(main) is GenreDetailsFragment }
    }

    @Test
    fun aSeriesShowsItsSeasonsAndAnEpisodePlays() {
        val main = AppDriver.startToMain()
        // The films/series switch works once the home feed is in.
        idleUntil { findText(shownFragment(main)!!.requireView(), "Iron Harbor") != null }
        // The switch is looked up from the window's decor view, not from the fragment's view.
        tap(main.window.decorView, main.getString(R.string.series))
        tap(shownFragment(main)!!.requireView(), "Northern Lights")
        val details = shownDetails(main)
        // Waits for the episode rows as well as the details content before the texts are read.
        idleUntil { findText(details, "Episode ۲") != null }
        assertTrue(visibleTexts(details).containsAll(listOf("Season ۱", "Episode ۱", "Episode ۲", "Cast of the series")))

        // Tapping the current season opens a popup menu, which ShadowPopupMenu hands back as the
        // latest one.
        tap(details, "Season ۱")
        val seasons = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Season ۱", "Season ۲"), (0 until seasons.menu.size()).map { seasons.menu.getItem(it).title.toString() })
        // Calls the menu's click listener directly with the item whose id is 2; the wait below
        // shows that it switches the label to season 2.
        shadowOf(seasons).onMenuItemClickListener.onMenuItemClick(seasons.menu.findItem(2))
        idleUntil { findText(details, "Season ۲") != null }

        // The first episode of season 2 plays its own link.
        val episodes = details.findViewById<RecyclerView>(R.id.episodesRecycler)
        // Season 2 lists two episodes; the wait also lets the recycler lay out its rows before one
        // of them is clicked.
        idleUntil { episodes.childCount == 2 }
        episodes.getChildAt(0).findViewById<View>(R.id.ivItemPlay).performClick()
        idleUntil { shownFragment(main) is VideoPlayerFragment }
        val player = shownFragment(main)!!.requireView().findViewById<PlayerView>(R.id.playerView)
        idleUntil { player.player?.currentMediaItem != null }
        // Only the URI path is compared, so the host of the media link doesn't matter.
        assertEquals("/media/episode103-480p.mp4", player.player!!.currentMediaItem!!.localConfiguration!!.uri.path)
    }

    @Test
    fun scoreAndBadgesFollowTheTitle() {
        // Edits title 4 before the app starts, so the first load already sees a zero score, no
        // subtitled or dubbed link, and a name with an extra word at its end.
        title(4).apply {
            addProperty("name", "Iron Harbor دوبله")
            addProperty("imdb_score", "0")
            getAsJsonArray("links").forEach { it.asJsonObject.addProperty("is_subtitled", false); it.asJsonObject.addProperty("is_dubbed", false) }
        }
        val details = openDetails(AppDriver.startToMain(), 4)
        assertFalse(details.findViewById<View>(R.id.imdbLayout).isShown)
        assertFalse(details.findViewById<View>(R.id.subtitleBadge).isShown)
        // The dubbed badge shows although no link is dubbed, so it follows the name alone.
        assertTrue(details.findViewById<View>(R.id.dubbedBadge).isShown)
    }

    @Test
    fun aSaleableTitleOffersNeitherPlayNorDownload() {
        // Title 1 is opened straight by its id, and both buttons stay hidden.
        val details = openDetails(AppDriver.startToMain(), 1)
        assertFalse(details.findViewById<View>(R.id.playButton).isShown)
        assertFalse(details.findViewById<View>(R.id.downloadButton).isShown)
    }

    @Test
    fun anErrorOffersARetryThatLoadsTheTitle() {
        val main = AppDriver.startToMain()
        // No title has id 999, so the load ends on the error layout.
        val details = openDetails(main, 999)
        idleUntil { details.findViewById<View>(R.id.errorLayout).isShown }
        assertTrue(visibleTexts(details).contains("Not Found"))

        // A copy of title 4 under id 999 lets the retry succeed; because the copy is deep, title 4
        // itself is left untouched.
        AppDriver.server.data().getAsJsonArray("titles").add(title(4).deepCopy().apply { addProperty("id", 999) })
        tap(details, main.getString(R.string.retry))
        // "Steel Port" is title 4's text, which shows that the retry fetched the new entry.
        idleUntil { findText(details, "Steel Port") != null }
        assertFalse(details.findViewById<View>(R.id.errorLayout).isShown)
    }

    @Test
    fun theDownloadReceiverIsRegisteredOnlyWhileTheViewLives() {
        val main = AppDriver.startToMain()
        tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        shownDetails(main)
        // The same fragment instance is kept through the trip to the player and back, so its
        // receiver can be compared by identity later.
        val details = shownFragment(main) as MovieDetailsFragment
        tap(details.requireView(), main.getString(R.string.play))
        idleUntil { shownFragment(main) is VideoPlayerFragment }
        // Coming back from the player creates a new details view, which registers the receiver
        // again.
        main.onBackPressedDispatcher.onBackPressed()
        shownDetails(main)
        // Counts the registrations of this exact receiver object only.
        val registered = { shadowOf(AppDriver.app).registeredReceivers.count { it.broadcastReceiver === details.receiver } }
        // One registration, not two: the first view's registration was dropped when the player
        // replaced that view.
        assertEquals(1, registered())
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { shownFragment(main) !is MovieDetailsFragment }
        // Leaving the details destroys the view, and the receiver is unregistered with it.
        assertEquals(0, registered())
    }

    /**
     * Returns the live JSON object, so edits land in the server's data; first throws
     * NoSuchElementException when no title has the id.
     */
    private fun title(id: Int): JsonObject =
        AppDriver.server.data().getAsJsonArray("titles").map { it.asJsonObject }.first { it["id"].asInt == id }

    private fun shownDetails(main: MainActivity): View {
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        val details = shownFragment(main)!!.requireView()
        // Either layout counts, so a caller that expects an error also gets the view back.
        idleUntil { details.findViewById<View>(R.id.contentScroll).isShown || details.findViewById<View>(R.id.errorLayout).isShown }
        return details
    }

    private fun openDetails(main: MainActivity, id: Int): View {
        // Uses the home screen's navigation action, so home must be the shown fragment when this
        // is called.
        shownFragment(main)!!.findNavController().navigate(HomeFragmentDirections.actionToMovieDetails(id))
        return shownDetails(main)
    }
}
