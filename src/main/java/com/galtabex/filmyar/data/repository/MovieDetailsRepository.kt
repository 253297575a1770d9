package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.local.AppDao
import com.galtabex.filmyar.data.local.MovieEntity
import com.galtabex.filmyar.data.services.ApiServices

/** One title's details, a series' episodes, one episode's links, and the title as a favourite. */
class MovieDetailsRepository(private val apiServices: ApiServices, private val appDao: AppDao) {
    /**
     * The detail calls take the id as a String, while unfavoriteMovie takes it as an Int.
     */
    suspend fun getMovieDetails(id: String) = apiServices.getMovieDetails(id)

    suspend fun getMovieEpisodes(id: String) = apiServices.getMovieEpisodes(id)

    suspend fun getEpisodeDetails(id: String) = apiServices.getEpisodeDetails(id)

    suspend fun favoriteMovie(movie: MovieEntity) = appDao.saveMovie(movie)

    suspend fun unfavoriteMovie(id: Int) = appDao.deleteMovie(id)

}
