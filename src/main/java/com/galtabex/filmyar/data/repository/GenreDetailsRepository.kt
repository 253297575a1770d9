package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.services.ApiServices

/** Titles of one genre, filtered by the params the view model builds. */
class GenreDetailsRepository(private val apiServices: ApiServices) {
    /**
     * The params map is passed through unchanged.
     */
    suspend fun getMovies(params: Map<String, String>) = apiServices.getMovies(params)
}
