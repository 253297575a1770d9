package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.GenreDetailsRepository
import kotlinx.coroutines.launch
import resource.GenreItem

class GenreDetailsViewModel(
    private val appContext : Context,
    private val repository: GenreDetailsRepository,
) : ViewModel() {

    /**
     * genreDetailsMapView is this same map typed read-only, so entries written here show through
     * it.
     */
    val genreDetailsMap = mutableMapOf<Int, GenreItem>()
    val genreDetailsMapView : Map<Int,GenreItem> = genreDetailsMap

    /**
     * Returns at once; the load runs in viewModelScope and is cancelled when the ViewModel is
     * cleared.
     */
    fun callMovies(genreId: Int, movieType: MovieType) {
        viewModelScope.launch {
            callMoviesRoutine(genreId, movieType)
        }
    }
}
