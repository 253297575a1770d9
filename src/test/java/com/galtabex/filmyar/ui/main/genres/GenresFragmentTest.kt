/*
 * Opens the genres tab from home, checks that it lists Action, Drama and Comedy, and that tapping
 * Drama navigates to genre details with id 2, its name and MovieType.All, read back from the back
 * stack entry's arguments.
 */
package com.galtabex.filmyar.ui.main.genres

import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.awaitScreen
import com.galtabex.filmyar.browse.navController
import com.galtabex.filmyar.browse.tapTab
import com.galtabex.filmyar.browse.tapText
import com.galtabex.filmyar.browse.texts
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragmentArgs
import com.galtabex.filmyar.ui.main.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenresFragmentTest {

    @Test
    fun theGenresTabListsTheGenresAndOpensOneOfAllTypes() {
        val main = AppDriver.startToMain()
        main.awaitScreen<HomeFragment>("Trending now")

        // The genres screen sits under the commentFragment tab id.
        main.tapTab(R.id.commentFragment)
        val genres = main.awaitScreen<GenresFragment>("Action")
        assertEquals(listOf("Action", "Drama", "Comedy"), texts(genres))

        tapText(genres.requireView(), "Drama")
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.genreDetailsFragment }
        assertEquals(GenreDetailsFragmentArgs.Builder(2, "Drama", MovieType.All).build(),
            GenreDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!))
    }
}
