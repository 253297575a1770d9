package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import kotlinx.coroutines.launch
import resource.GenreItem

class MovieDetailsViewModel(
    private val appContext : Context,
    private val repository: MovieDetailsRepository
) : ViewModel() {

    /**
     * Each *MapView below is the same instance as the map above it, typed read-only.
     */
    val episodeDetailsMap = mutableMapOf<Int, GenreItem>()
    val episodeDetailsMapView : Map<Int,GenreItem> = episodeDetailsMap

    val movieDetailsMap = mutableMapOf<Int, GenreItem>()
    val movieDetailsMapView : Map<Int,GenreItem> = movieDetailsMap

    val seriesEpisodesMap = mutableMapOf<Int, GenreItem>()
    val seriesEpisodesMapView : Map<Int,GenreItem> = seriesEpisodesMap

    /**
     * Calls are not coalesced: every call launches its own coroutine, so two calls with the same
     * id both start the routine.
     */
    fun callEpisodeDetails(episodeId: Int) {
        viewModelScope.launch { callEpisodeDetailsRoutine(episodeId) }
    }

    fun callMovieDetails(movieId: Int) {
        viewModelScope.launch { callMovieDetailsRoutine(movieId) }
    }

    fun callSeriesEpisodes(seriesId: Int) {
        viewModelScope.launch { callSeriesEpisodesRoutine(seriesId) }
    }

}
