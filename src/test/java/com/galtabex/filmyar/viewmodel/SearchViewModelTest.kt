/*
 * Checks MoviesViewModel's search through SearchRepository on the in-process server. With no
 * query, callMovies lists every title; with a query, it lists only the matching names. When the
 * server is stopped, it gives the server-error string.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.repository.SearchRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun searchesByNameOrListsEverything() {
        val vm = MoviesViewModel(context, SearchRepository(standIn.api))
        val all = vm.moviesResource.nextResult { vm.callMovies() }.successData
        // All nine titles fit on one page of 40.
        assertEquals(9, all.data.size)
        assertEquals(40, all.meta.perPage)

        val found = vm.moviesResource.nextResult { vm.callMovies("road") }.successData
        assertEquals(listOf("The Long Road"), found.data.map { it.name })
    }

    @Test
    fun aFailedRequestGivesTheServerErrorText() {
        val vm = MoviesViewModel(context, SearchRepository(standIn.api))
        standIn.goDown()
        val result = vm.moviesResource.nextResult { vm.callMovies("road") }
        assertEquals(context.getString(R.string.server_error_string), result.message)
    }
}
