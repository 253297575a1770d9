package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.services.ApiServices

/** Banners, classified rows and genres of the home feed (and of the genres screen). */
class HomeRepository(private val apiServices: ApiServices) {
    /**
     * Each call passes its params through unchanged, and movie and series rows come from separate
     * calls.
     */
    suspend fun getBanners(params: Map<String, String>) = apiServices.getBanners(params)

    suspend fun getClassifiedMovies(params: Map<String, String>) = apiServices.getClassifiedMovies(params)

    suspend fun getClassifiedSeries(params: Map<String, String>) = apiServices.getClassifiedSeries(params)

    suspend fun getGenres(params: Map<String, String>) = apiServices.getGenres(params)
}
