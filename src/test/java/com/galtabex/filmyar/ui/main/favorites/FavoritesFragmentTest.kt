package com.galtabex.filmyar.ui.main.favorites

import android.view.View
import android.widget.ImageView
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.AppDriver.findText
import com.galtabex.filmyar.AppDriver.idleUntil
import com.galtabex.filmyar.AppDriver.shownFragment
import com.galtabex.filmyar.AppDriver.tap
import com.galtabex.filmyar.R
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.HomeFragment
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourites (J09): the heart on the details screen, and the favourites tab that lists them. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    // An exception no one catches on the main thread ends the app on a device: here it fails the test.
    private val mainThread = Thread.currentThread()
    /**
     * Kept so it can be restored after each test.
     */
    private val handler = mainThread.uncaughtExceptionHandler

    /**
     * The rethrowing handler is in place only for the length of one test.
     */
    @Before
    fun crashesFail() = mainThread.setUncaughtExceptionHandler { _, e -> throw e }

    @After
    fun restoreHandler() = mainThread.setUncaughtExceptionHandler(handler)

    @Test
    fun theHeartAddsAndRemovesATitleFromTheFavouritesTab() {
        val main = AppDriver.startToMain()
        val empty = main.getString(R.string.empty_list)
        showFavourites(main, empty)

        // The bottom-navigation item with id homeFragment; clicking its view selects it as a tap
        // would.
        main.findViewById<View>(R.id.homeFragment).performClick()
        idleUntil { shownFragment(main) is HomeFragment }
        tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        toggleHeart(main)
        showFavourites(main, "Iron Harbor")

        // Reopens the same title from the favourites list; the second toggle removes it.
        tap(shownFragment(main)!!.requireView(), "Iron Harbor")
        toggleHeart(main)
        main.onBackPressedDispatcher.onBackPressed()
        // Back returns to the favourites tab, which then shows the empty-list text.
        idleUntil { shownFragment(main) is FavoritesFragment }
        idleUntil { findText(shownFragment(main)!!.requireView(), empty) != null }
    }

    private fun toggleHeart(main: MainActivity) {
        idleUntil { shownFragment(main) is MovieDetailsFragment }
        val details = shownFragment(main)!!.requireView()
        // Steel Port shows once the details have loaded, so the heart acts on a loaded title.
        idleUntil { findText(details, "Steel Port") != null }
        // The heart changes colour once the title is saved or removed.
        val heart = details.findViewById<ImageView>(R.id.favoriteButton)
        // Read before the click; the wait below ends when the colour differs from it.
        val colour = heart.imageTintList?.defaultColor
        heart.performClick()
        idleUntil { heart.imageTintList?.defaultColor != colour }
    }

    /** The favourites tab of the bottom navigation, once it shows [text]. */
    private fun showFavourites(main: MainActivity, text: String) {
        // The item with id downloadsFragment opens FavoritesFragment.
        main.findViewById<View>(R.id.downloadsFragment).performClick()
        idleUntil { shownFragment(main) is FavoritesFragment }
        idleUntil { findText(shownFragment(main)!!.requireView(), text) != null }
    }
}
