/*
 * Loads movie details, series episode lists and single-episode details through
 * MovieDetailsRepository and exposes each as per-id LiveData of Resource states. Each public fetch
 * method launches a coroutine in viewModelScope that runs the matching internal routine. Each
 * routine publishes Loading, calls the repository, and then publishes Success with the body or
 * Error. Loading the details of a series also starts loading its episodes. The three private maps
 * are the state shared between the fetch methods and the observers.
 */
package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseEpisodeDetail
import com.galtabex.filmyar.data.model.api.ResponseEpisodeDetails
import com.galtabex.filmyar.data.model.api.ResponseMovieDetails
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.FavoritesRepository
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class MovieDetailsViewModel(
    private val appContext: Context,
    val repository: MovieDetailsRepository,
    val favorites: FavoritesRepository
) : ViewModel() {
    /**
     * An id's LiveData holder is created on its first fetch and kept while the ViewModel lives, so
     * looking up an id in the public maps before it is fetched gives null.
     */
    private val movieDetailsMap = mutableMapOf<Int, MutableLiveData<Resource<ResponseMovieDetails>>>()
    private val seriesEpisodesMap = mutableMapOf<Int, MutableLiveData<Resource<ResponseEpisodeDetails>>>()
    private val episodeDetailsMap = mutableMapOf<Int, MutableLiveData<Resource<ResponseEpisodeDetail>>>()

    /**
     * Each map below is the same instance as the map above it, typed read-only.
     */
    val episodeDetails : Map<Int, LiveData<Resource<ResponseEpisodeDetail>>> = episodeDetailsMap
    val movieDetails : Map<Int, LiveData<Resource<ResponseMovieDetails>>> = movieDetailsMap
    val seriesEpisodes : Map<Int, LiveData<Resource<ResponseEpisodeDetails>>> = seriesEpisodesMap

    /**
     * The coroutine is cancelled when the ViewModel is cleared, and calling again for an id that
     * has already loaded returns at once inside the routine.
     */
    fun fetchEpisodeDetails(episodeId: Int) {
        viewModelScope.launch { callEpisodeDetailsRoutine(episodeId) }
    }

    fun fetchMovieDetails(movieId: Int) {
        viewModelScope.launch { callMovieDetailsRoutine(movieId) }
    }

    fun fetchSeriesEpisodes(seriesId: Int) {
        viewModelScope.launch { callSeriesEpisodesRoutine(seriesId) }
    }

    /**
     * An entry in Loading or Error state is fetched again, while only a Success entry stops the
     * work early.
     */
    internal suspend fun callEpisodeDetailsRoutine(id: Int) {
        try {
            // Already loaded successfully: nothing to fetch
            val isLoaded = episodeDetailsMap[id]?.value is ResourceSuccess
            if (isLoaded) return

            // An existing LiveData is reused rather than replaced, so observers already attached
            // to it see the new Loading and result states.
            if (episodeDetailsMap[id] == null) {
                episodeDetailsMap[id] = MutableLiveData(ResourceLoading())
            } else {
                episodeDetailsMap[id]!!.value = ResourceLoading()
            }
            val response = repository.getEpisodeDetails(id.toString())

            episodeDetailsMap[id]!!.let {
                // isSuccessful covers HTTP 2xx codes, so a 404, for example, publishes
                // ResourceError carrying that response's status message.
                it.value = if (response.raw().isSuccessful)
                    ResourceSuccess(response.body()!!)
                else
                    ResourceError(response.raw().message)
            }
        } catch (e: Throwable) {
            // Any throwable from the repository call or from reading the response is caught here
            // and replaced by the app's generic error text.
            Log.e("myLog", "callEpisodeDetails: ${e.message}", )
            episodeDetailsMap[id]?.value = ResourceError(
                appContext.getString(R.string.unknown_error)
            )
        }
    }
    /**
     * This works the same way as the episode routine, except that the fetched type decides whether
     * the series episodes load too.
     */
    internal suspend fun callMovieDetailsRoutine(id: Int) {
        try {
            // Already loaded successfully: nothing to fetch
            val isLoaded = movieDetailsMap[id]?.value is ResourceSuccess
            if (isLoaded) return

            if (movieDetailsMap[id] == null) {
                movieDetailsMap[id] = MutableLiveData(ResourceLoading())
            } else {
                movieDetailsMap[id]!!.value = ResourceLoading()
            }
            val response = repository.getMovieDetails(id.toString())
            // A series: also load its episodes
            if (response.body()?.data?.type == MovieType.Series.value) {
                fetchSeriesEpisodes(id)
                // fetchSeriesEpisodes starts its own coroutine and returns at once. This
                // half-second pause delays publishing the details, but it does not wait for
                // the episodes to finish.
                delay(500)
            }
            // The details are published only after the pause, so for a series, observers stay on
            // Loading for at least half a second.
            movieDetailsMap[id]!!.let {
                it.value = if (response.raw().isSuccessful)
                    ResourceSuccess(response.body()!!)
                else
                    ResourceError(response.raw().message)
            }
        } catch (e: Throwable) {
            Log.e("myLog", "callMovieDetails: ${e.message}", )
            movieDetailsMap[id]?.value = ResourceError(
                appContext.getString(R.string.unknown_error)
            )
        }
    }
    /**
     * This is reached through fetchSeriesEpisodes, either called directly or started by the
     * movie-details routine when the title is a series.
     */
    internal suspend fun callSeriesEpisodesRoutine(id: Int) {
        try {
            // Already loaded successfully: nothing to fetch
            val isLoaded = seriesEpisodesMap[id]?.value is ResourceSuccess
            if (isLoaded) return

            if (seriesEpisodesMap[id] == null) {
                seriesEpisodesMap[id] = MutableLiveData(ResourceLoading())
            } else {
                seriesEpisodesMap[id]!!.value = ResourceLoading()
            }
            val response = repository.getMovieEpisodes(id.toString())
            // The result is written into the same LiveData that was set to Loading above, which
            // the earlier null check guarantees exists.
            seriesEpisodesMap[id]!!.let {
                it.value = if (response.raw().isSuccessful)
                    ResourceSuccess(response.body()!!)
                else
                    ResourceError(response.raw().message)
            }
        } catch (e: Throwable) {
            Log.e("myLog", "callSeriesEpisodes: ${e.message}", )
            seriesEpisodesMap[id]?.value = ResourceError(
                appContext.getString(R.string.unknown_error)
            )
        }
    }

}
