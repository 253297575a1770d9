/*
 * Drives the main screen under Robolectric to check the search tab. searchTab starts the app,
 * waits for the home rows, switches tabs and waits for the unfiltered list's first title. Each
 * test then types into the activity's searchEditText and polls the fragment's rendered texts with
 * AppDriver.idleUntil. The tests cover filtering and navigation with the chosen id, the
 * minimum-length toast and the empty state, and debouncing of quick typing. They also check
 * collector counts after a trip to details and back, and a cap of thirty unrepeated results on the
 * crowded data.
 */
package com.galtabex.filmyar.ui.main.search

import android.os.Looper
import android.view.View
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.awaitScreen
import com.galtabex.filmyar.browse.crowded
import com.galtabex.filmyar.browse.itemTexts
import com.galtabex.filmyar.browse.navController
import com.galtabex.filmyar.browse.tapTab
import com.galtabex.filmyar.browse.tapText
import com.galtabex.filmyar.browse.texts
import com.galtabex.filmyar.browse.withOwnStandIn
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.HomeFragment
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragmentArgs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.ResourceLoading

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    /** The main screen on the search tab, its first list in. */
    private fun searchTab(): Pair<MainActivity, SearchFragment> {
        val main = AppDriver.startToMain()
        main.awaitScreen<HomeFragment>("Trending now")
        // The search screen is reached through the tab whose id is mylistFragment. Awaiting
        // "Silent River" makes sure the unfiltered list has loaded before any typing.
        main.tapTab(R.id.mylistFragment)
        return main to main.awaitScreen<SearchFragment>("Silent River")
    }

    @Test
    fun typingANameListsOnlyTheTitlesThatMatch() {
        val (main, search) = searchTab()
        main.searchEditText!!.setText("road")
        AppDriver.idleUntil { texts(search) == listOf("The Long Road") }

        tapText(search.requireView(), "The Long Road")
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.movieDetailsFragment }
        // The tapped row must navigate with its own movie id in the details arguments; the test
        // expects id 2 for "The Long Road".
        assertEquals(2, MovieDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!).id)
    }

    @Test
    fun oneCharacterIsNotSearchedTwoAreAndNoMatchShowsTheEmptyState() {
        val (main, search) = searchTab()
        main.searchEditText!!.setText("r")
        val toasts = main.findViewById<View>(R.id.toastContainer)
        AppDriver.idleUntil { main.getString(R.string.search_minimum_characters_constraint) in AppDriver.visibleTexts(toasts) }

        main.searchEditText!!.setText("ro") // in a name or an English name (Aurora Files)
        // The whole list is compared, so the order of the results is part of the check as well as
        // their membership.
        AppDriver.idleUntil { texts(search) == listOf("The Long Road", "Iron Harbor", "Northern Lights", "Desert Patrol") }
        main.searchEditText!!.setText("zzz")
        AppDriver.idleUntil { texts(search) == listOf(main.getString(R.string.empty_list)) }
    }

    @Test
    fun quickTypingSearchesOnlyTheLastText() {
        val (main, search) = searchTab()
        var sent = 0
        // Each Loading emitted by moviesResource is counted as one request sent.
        search.viewModel.moviesResource.observeForever { if (it is ResourceLoading) sent++ }
        for (text in listOf("r", "ro", "roa", "road")) {
            main.searchEditText!!.setText(text)
            // Advancing the looper clock 300 ms per keystroke should stay inside the search delay,
            // so only "road" reaches the view model and sent ends at 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        AppDriver.idleUntil { texts(search) == listOf("The Long Road") }
        assertEquals(1, sent)
    }

    @Test
    fun aDetailsScreenAndBackLeaveOneCollectorOfEachFlow() {
        val (main, search) = searchTab()
        tapText(search.requireView(), "Silent River")
        AppDriver.idleUntil { AppDriver.shownFragment(main) is MovieDetailsFragment }
        main.onBackPressedDispatcher.onBackPressed()
        main.awaitScreen<SearchFragment>("Silent River")
        // A second of looper time lets collection that stopped while details was shown settle
        // before the counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each flow must have exactly one subscriber. Returning from details without cancelling
        // the earlier collector would make a count read 2.
        assertEquals(listOf(1, 1), listOf(search.viewModel.movieType, search.viewModel.loadingState).map { it.subscriptionCount.value })
    }

    @Test
    fun atMostThirtyResultsShowEachTitleOnce() = withOwnStandIn(::crowded) {
        val (main, search) = searchTab()
        main.searchEditText!!.setText("echo")
        AppDriver.idleUntil { texts(search).firstOrNull() == "Echo 1" }
        // Every item view must hold a single text, and the titles must run Echo 1 to Echo 30 in
        // order, with no repeat and nothing past thirty.
        assertEquals((1..30).map { "Echo $it" }, itemTexts(search.binding.moviesIV).map { it.single() })
    }
}
