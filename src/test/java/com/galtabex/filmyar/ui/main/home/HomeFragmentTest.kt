package com.galtabex.filmyar.ui.main.home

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
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragmentArgs
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeShowsTheFeedOfTheChosenTypeAndOpensAGenre() {
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now", "Action picks")
        assertEquals(listOf("Silent River", "Quiet Waters", "Action", "Drama", "Comedy",
            "Trending now", "Silent River", "The Long Road", "Family evening", "Laughing Matters", "Glass Garden",
            "Action picks", "The Long Road", "Iron Harbor"), texts(home))

        tapText(main.window.decorView, main.getString(R.string.series))
        AppDriver.idleUntil { "Desert Patrol" in texts(home) && "Laughing Matters" !in texts(home) }
        assertEquals(listOf("Northern Lights", "Aurora Files", "Action", "Drama", "Comedy",
            "Trending now", "Northern Lights", "City of Games", "Family evening", "City of Games", "Desert Patrol",
            "Action picks", "City of Games", "Desert Patrol"), texts(home))

        tapText(home.requireView(), "Action")
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.genreDetailsFragment }
        assertEquals(GenreDetailsFragmentArgs.Builder(1, "Action", MovieType.Series).build(),
            GenreDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!))
    }

    @Test
    fun aBannerAndATitleOfARowOpenTheirDetails() {
        val main = AppDriver.startToMain()
        tapText(main.awaitScreen<HomeFragment>("Iron Harbor").requireView(), "Quiet Waters") // banner of title 1
        assertEquals(1, openedDetailsId(main))

        main.onBackPressedDispatcher.onBackPressed()
        tapText(main.awaitScreen<HomeFragment>("Iron Harbor").requireView(), "Iron Harbor")
        assertEquals(4, openedDetailsId(main))
    }

    private fun openedDetailsId(main: MainActivity): Int {
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.movieDetailsFragment }
        return MovieDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!).id
    }

    @Test
    fun theCarouselHoldsFifteenActiveBannersEachNameOnce() = withOwnStandIn(::crowded) {
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now")
        assertEquals(listOf("Silent River", "The Long Road") + (1..13).map { "Echo $it" },
            itemTexts(home.binding.rvBanners).map { it.first() })
    }

    @Test
    fun aFailedLoadShowsTheErrorPanelAndRetryLoadsTheFeed() = withOwnStandIn { standIn ->
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now")
        standIn.down()
        tapText(main.window.decorView, main.getString(R.string.series))
        main.awaitScreen<HomeFragment>(main.getString(R.string.error_elitland))

        standIn.up()
        tapText(home.requireView(), main.getString(R.string.retry))
        main.awaitScreen<HomeFragment>("Northern Lights", "Desert Patrol")
        assertFalse(main.getString(R.string.error_elitland) in texts(home))
    }
}
