/*
 * Declares the film API's Retrofit endpoints as suspend functions that return the raw Response. A
 * non-2xx status therefore arrives in the Response rather than as an exception. Each path is
 * relative and is resolved against the base URL of the Retrofit instance.
 */
package com.galtabex.filmyar.data.services

import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies
import com.galtabex.filmyar.data.model.api.ResponseEpisodeDetail
import com.galtabex.filmyar.data.model.api.ResponseEpisodeDetails
import com.galtabex.filmyar.data.model.api.ResponseGenres
import com.galtabex.filmyar.data.model.api.ResponseMovieDetails
import com.galtabex.filmyar.data.model.api.ResponseMovies
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The film API: titles (per_page, filter[type], filter[genres.id], filter[name]), banners, the
 * classified rows of the home feed, genres, one title's details, a series' episodes and one
 * episode with its links.
 */
interface ApiServices {
    /**
     * Each map entry becomes one query parameter. The genre and search repositories both call this
     * endpoint and differ only in the params they pass.
     */
    @GET("movies")
    suspend fun getMovies(@QueryMap params: Map<String, String>): Response<ResponseMovies>

    @GET("banners")
    suspend fun getBanners(@QueryMap params: Map<String, String>): Response<ResponseMovies>

    /**
     * This endpoint and the series endpoint below return the same response type and differ only in
     * their path.
     */
    @GET("classified/movies")
    suspend fun getClassifiedMovies(@QueryMap params: Map<String, String>): Response<ResponseClassifiedMovies>

    @GET("classified/series")
    suspend fun getClassifiedSeries(@QueryMap params: Map<String, String>): Response<ResponseClassifiedMovies>

    @GET("genres")
    suspend fun getGenres(@QueryMap params: Map<String, String>): Response<ResponseGenres>

    /**
     * The id is passed as a string and URL-encoded into the path segment. The episodes and
     * single-episode endpoints take their id the same way.
     */
    @GET("movies/{id}")
    suspend fun getMovieDetails(@Path("id") id: String): Response<ResponseMovieDetails>

    @GET("movies/{id}/episodes")
    suspend fun getMovieEpisodes(@Path("id") id: String): Response<ResponseEpisodeDetails>

    @GET("episodes/{id}")
    suspend fun getEpisodeDetails(@Path("id") id: String): Response<ResponseEpisodeDetail>
}
