package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.local.AppDao

/** The favourite titles kept in the local database, newest first. */
class FavoritesRepository(private val appDao: AppDao) {
    fun getAllMovies() = appDao.getAllMovies()
}
