/*
 * Checks the genre details screen, reached from the home strip or by navigating with
 * HomeFragmentDirections. It covers the title built from type and genre name, the titles listed,
 * the empty state, a crowded data set with no cap on rows, and the error panel with retry.
 * awaitScreen waits until the named fragment shows the given texts. withOwnStandIn supplies the
 * crowded data and the down and up switches.
 */
package com.galtabex.filmyar.ui.main.genre_details

import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.awaitScreen
import com.galtabex.filmyar.browse.crowded
import com.galtabex.filmyar.browse.itemTexts
import com.galtabex.filmyar.browse.navController
import com.galtabex.filmyar.browse.tapText
import com.galtabex.filmyar.browse.texts
import com.galtabex.filmyar.browse.withOwnStandIn
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.HomeFragment
import com.galtabex.filmyar.ui.main.home.HomeFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenreDetailsFragmentTest {

    @Test
    fun aGenreOfTheHomeStripListsItsActiveFilms() {
        val main = AppDriver.startToMain()
        // Tapping a genre chip on home opens its details.
        tapText(main.awaitScreen<HomeFragment>("Trending now").requireView(), "Drama")

        val details = main.awaitScreen<GenreDetailsFragment>("Silent River")
        // Paper Moon, a Drama film, is inactive; Northern Lights is a Drama series
        assertEquals(listOf("Back", "فیلم‌های Drama", "Silent River", "The Long Road", "Glass Garden"), texts(details))
    }

    /** Opens genre details with [id], [title] and [type] as a tap does; returns the new screen. */
    private fun open(main: MainActivity, id: Int, title: String, type: MovieType): GenreDetailsFragment {
        // Remembered so that a genre details screen already on show is not mistaken for the new
        // one.
        val before = AppDriver.shownFragment(main)
        main.navController.navigate(HomeFragmentDirections.actionToGenreDetails(id, title, type))
        // The view must exist too, since callers read binding as soon as this returns.
        AppDriver.idleUntil { AppDriver.shownFragment(main).let { it is GenreDetailsFragment && it !== before && it.view != null } }
        return AppDriver.shownFragment(main) as GenreDetailsFragment
    }

    @Test
    fun theTitleNamesTheTypeUnlessTheIdIsZeroAndNoTitlesShowTheEmptyState() {
        val main = AppDriver.startToMain()
        main.awaitScreen<HomeFragment>("Trending now")
        // Id 2 with All and with Series give different type prefixes before the genre name.
        assertEquals("فیلم‌وسریال‌های Drama", open(main, 2, "Drama", MovieType.All).binding.titleText.text.toString())
        assertEquals("سریال‌های Drama", open(main, 2, "Drama", MovieType.Series).binding.titleText.text.toString())

        // With id 0 the title stays the passed "Latest" without a prefix, and no titles leave only
        // the empty-list text.
        val zero = open(main, 0, "Latest", MovieType.Film)
        AppDriver.idleUntil { main.getString(R.string.empty_list) in texts(zero) }
        assertEquals(listOf("Back", "Latest", main.getString(R.string.empty_list)), texts(zero))
    }

    @Test
    fun inactiveTitlesAndRepeatsAreDroppedWithNoCap() = withOwnStandIn(::crowded) {
        val main = AppDriver.startToMain()
        tapText(main.awaitScreen<HomeFragment>("Trending now").requireView(), "Comedy")
        val details = main.awaitScreen<GenreDetailsFragment>("Laughing Matters")
        // Expected as 36 rows, Laughing Matters and Echo 1 to 35, each holding a single text;
        // compare the home carousel, which stops at 15.
        assertEquals(listOf("Laughing Matters") + (1..35).map { "Echo $it" },
            itemTexts(details.binding.moviesRecycler).map { it.single() })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheTitles() = withOwnStandIn { standIn ->
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now")
        // Taken down before the tap, so the details load fails and the error text shows.
        standIn.down()
        tapText(home.requireView(), "Drama")
        val details = main.awaitScreen<GenreDetailsFragment>(main.getString(R.string.error_and_retry))

        // Back up before retry, so the retried load lists the titles.
        standIn.up()
        tapText(details.requireView(), main.getString(R.string.retry))
        main.awaitScreen<GenreDetailsFragment>("Silent River", "Glass Garden")
    }
}
