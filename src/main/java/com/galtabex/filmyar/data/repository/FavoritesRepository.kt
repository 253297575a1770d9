package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.local.AppDao
import com.galtabex.filmyar.data.local.MovieEntity
import com.galtabex.filmyar.data.model.api.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The favourite titles kept in the local database, newest first. */
class FavoritesRepository(private val appDao: AppDao) {
    fun getAllMovies() = appDao.getAllMovies()

    /** Blocking look-up; the details screen reads it on the main thread. */
    fun isFavorite(id: Int): Boolean = appDao.existsMovie(id)

    /** Removes the title when it is a favourite, otherwise saves it with the time of saving. */
    suspend fun toggleFavorite(movie: Movie) {
        // The blocking check runs on IO, then the delete or save runs in the caller's context.
        if (withContext(Dispatchers.IO) { isFavorite(movie.id) }) {
            appDao.deleteMovie(movie.id)
        } else {
            // The poster tries webp, then thumbnail, then original, and falls back to an empty
            // string when none has a URL.
            appDao.saveMovie(
                MovieEntity(
                    movie.id,
                    movie.name,
                    movie.description,
                    movie.poster.webp.url ?: movie.poster.thumbnail.url ?: movie.poster.original.url ?: "",
                    movie.type,
                    System.currentTimeMillis(),
                )
            )
        }
    }
}
