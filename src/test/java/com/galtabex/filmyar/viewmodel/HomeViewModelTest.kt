/*
 * Tests HomeViewModel through HomeRepository against the in-process server, plus one separate
 * local HttpServer. initRequests maps each MovieType to a list of (LiveData, request) pairs. The
 * first test fires every request with nextResult, destructures the three results into banners,
 * genres and classified rows, and checks names and that each type's rows hold only that type. The
 * failure tests check that a dropped connection and a 204 reply with no body both surface as the
 * try-again string.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies
import com.galtabex.filmyar.data.model.api.ResponseGenres
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.HomeRepository
import com.galtabex.filmyar.data.services.ApiServices
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule val standIn = StandIn()

    /**
     * Each call builds a fresh view model on the rule's api.
     */
    private fun viewModel() = HomeViewModel(context, HomeRepository(standIn.api))

    /** A result read from initRequests, whose LiveData are typed LiveData<*>. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.data() = (this as Resource<T>).successData

    @Test
    fun initRequestsLoadBannersGenresAndRowsOfEachType() {
        val vm = viewModel()
        // Requests run in list order, Film then Series, and each result is awaited before the next
        // request; associateWith keeps the result lists keyed by type.
        val results = listOf(MovieType.Film, MovieType.Series).associateWith { type ->
            vm.initRequests.value.getValue(type).map { (data, request) -> data.nextResult(request) }
        }

        // The destructuring relies on each type's list holding banners, genres and rows in that
        // order.
        val (filmBanners, filmGenres, filmRows) = results.getValue(MovieType.Film)
        assertEquals(listOf("Silent River", "The Long Road"),
            filmBanners.data<ResponseMovies>().data.map { it.name })
        assertEquals(listOf("Action", "Drama", "Comedy"),
            filmGenres.data<ResponseGenres>().data.map { it.name })
        val rows = filmRows.data<ResponseClassifiedMovies>()
        assertEquals(listOf("Trending now", "Family evening", "Action picks"), rows.map { it.title })
        // Flattening every row's items into a set of types shows that the Film request returns no
        // series.
        assertEquals(setOf(MovieType.Film), rows.flatMap { it.data }.map { it.type }.toSet())

        val (seriesBanners, _, seriesRows) = results.getValue(MovieType.Series)
        assertEquals(listOf("Northern Lights", "City of Games"),
            seriesBanners.data<ResponseMovies>().data.map { it.name })
        assertEquals(setOf(MovieType.Series),
            seriesRows.data<ResponseClassifiedMovies>().flatMap { it.data }.map { it.type }.toSet())
    }

    @Test
    fun aFailedRequestGivesTheTryAgainText() {
        val vm = viewModel()
        standIn.goDown()
        // callGenres is passed as the action, and the cast to Error fails the test if any other
        // Resource arrives.
        val genres = vm.genres.nextResult(vm::callGenres)
        assertEquals(context.getString(R.string.error_try_again), (genres as Resource.Error).message)
    }

    @Test
    fun aSuccessWithoutABodyGivesTheTryAgainText() {
        // A server that answers every request 204 No Content: successful, with no body.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 sends the headers with no body, so Retrofit sees a successful call
            // whose body is null.
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        try {
            // A separate Retrofit points ApiServices at this empty server, because the rule's
            // server always answers with bodies.
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${empty.address.port}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiServices::class.java)
            val vm = HomeViewModel(context, HomeRepository(api))
            val genres = vm.genres.nextResult(vm::callGenres)
            assertEquals(context.getString(R.string.error_try_again), (genres as Resource.Error).message)
        } finally {
            // Stopping with a delay of 0 releases the port even when an assertion above has
            // failed.
            empty.stop(0)
        }
    }
}
