/*
 * Checks MovieViewModel's genre fetches against the in-process server. Each fetchGenreMovies call
 * fills a LiveData in genreMoviesMap, keyed by GenreDetailsMap of genre id and MovieType.
 * awaitResult polls that entry until it exists and has left Loading.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.GenreDetailsMap
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.GenreDetailsRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenreDetailsViewModelTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun fetchesOneGenresTitlesOfOneType() {
        val vm = MovieViewModel(context, GenreDetailsRepository(standIn.api))
        vm.fetchGenreMovies(2, MovieType.Film)
        // Two fetches with different keys run side by side, and each must land under its own map
        // entry.
        vm.fetchGenreMovies(1, MovieType.Series)

        val dramaFilms = awaitResult { vm.genreMoviesMap[GenreDetailsMap(2, MovieType.Film)] }.successData
        assertEquals(listOf(1, 2, 5, 6), dramaFilms.data.map { it.id })
        // The page size of 40 is read from the response's meta block.
        assertEquals(40, dramaFilms.meta.perPage)
        val actionSeries = awaitResult { vm.genreMoviesMap[GenreDetailsMap(1, MovieType.Series)] }.successData
        assertEquals(listOf(8, 9), actionSeries.data.map { it.id })
    }

    @Test
    fun aFailedRequestGivesTheFailedCallText() {
        val vm = MovieViewModel(context, GenreDetailsRepository(standIn.api))
        standIn.goDown()
        vm.fetchGenreMovies(3, MovieType.Film)
        val result = awaitResult { vm.genreMoviesMap[GenreDetailsMap(3, MovieType.Film)] }
        assertEquals(context.getString(R.string.failed_api_call), result.message)
    }
}
