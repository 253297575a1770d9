package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.services.ApiServices

/** Titles matching the search params (name, type, per_page). */
class SearchRepository(private val apiServices: ApiServices) {
    /**
     * The Response is returned as is, so checking success and reading the body are left to the
     * caller.
     */
    suspend fun getMovies(params: Map<String, String>) = apiServices.getMovies(params)
}
