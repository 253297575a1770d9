/*
 * Tests FilmyarViewModel, which combines a MovieDetailsRepository on the rule's api and a Room DAO
 * with a FavoritesRepository on the same DAO. Details, episodes and episode links land in LiveData
 * maps keyed by id, which awaitResult polls. Favorites are toggled against the in-memory database.
 */
package com.galtabex.filmyar.viewmodel

import androidx.room.Room
import com.galtabex.filmyar.data.local.AppDB
import com.galtabex.filmyar.data.repository.FavoritesRepository
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

@RunWith(RobolectricTestRunner::class)
class MovieDetailsViewModelTest {
    @get:Rule val standIn = StandIn()
    /**
     * The in-memory database allows main-thread queries, so isFavorite can be read straight from
     * the test; it is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDB::class.java).allowMainThreadQueries().build()

    /**
     * The view model is lazy because standIn.api is a lateinit set only in the rule's before(),
     * which runs after field initialisers.
     */
    private val vm by lazy {
        FilmyarViewModel(context, MovieDetailsRepository(standIn.api, db.appDao), FavoritesRepository(db.appDao))
    }

    @After
    fun close() = db.close()

    @Test
    fun seriesDetailsBringItsEpisodesAndAnEpisodeItsLinks() {
        vm.fetchMovieDetails(7)
        val series = awaitResult { vm.movieDetails[7] }.successData.data
        assertEquals("Northern Lights", series.name)
        // A series (type 2) loads its episodes too.
        assertEquals(listOf(101, 102, 103, 104), awaitResult { vm.seriesEpisodes[7] }.successData.data.map { it.id })

        vm.fetchEpisodeDetails(101)
        val links = awaitResult { vm.episodeDetails[101] }.successData.data.links!!
        assertEquals(listOf("/media/episode101-480p.mp4", "/media/episode101-720p.mp4"),
            links.map { it.url!!.removePrefix(standIn.server.url()) })

        // Toggling the same series twice must first add id 7 and then remove it.
        runBlocking { vm.favorites.toggleFavorite(series) }
        assertTrue(vm.favorites.isFavorite(7))
        runBlocking { vm.favorites.toggleFavorite(series) }
        assertFalse(vm.favorites.isFavorite(7))
    }

    @Test
    fun anHttpErrorGivesTheResponseMessage() {
        vm.fetchMovieDetails(999)
        // For an unknown id, the Error carries the HTTP status text of the response.
        assertEquals("Not Found", (awaitResult { vm.movieDetails[999] } as Resource.Error).message)
    }
}
