package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class MovieDetailsViewModel(private val appContext: Context,private val repository: MovieDetailsRepository) : ViewModel() {
    /**
     * One LiveData per id, kept for the ViewModel's lifetime. viewModelScope runs on the main
     * thread, so these maps are only touched from one thread.
     */
    private val movieDetailsMap = mutableMapOf<Int, MutableLiveData<Resource>>()
    private val seriesEpisodesMap = mutableMapOf<Int, MutableLiveData<Resource>>()
    private val episodeDetailsMap = mutableMapOf<Int, MutableLiveData<Resource>>()

    fun callEpisodeDetails(id: Int) {
        viewModelScope.launch {
            try {
                // Already loaded successfully: nothing to fetch
                val isLoading = episodeDetailsMap[id]?.value is ResourceSuccess
                // Loading or Error entries do not block a new fetch, so a second call during a
                // request starts another one.
                if (isLoading) return@launch

                // An existing LiveData is reused rather than replaced so current observers keep
                // receiving updates.
                if (episodeDetailsMap[id] == null) {
                    episodeDetailsMap[id] = MutableLiveData(ResourceLoading())
                } else {
                    episodeDetailsMap[id]!!.value = ResourceLoading()
                }
                val response = repository.getEpisodeDetails(id.toString())

                episodeDetailsMap[id]!!.let {
                    it.value = if (response.raw().isSuccessful)
                        // A successful response with a null body throws here and ends up as the
                        // unknown-error state.
                        ResourceSuccess(response.body()!!)
                    else
                        ResourceError(response.raw().message)
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callEpisodeDetails: ${e.message}", )
                // Safe call: the entry normally exists already, since it is created before the
                // request.
                episodeDetailsMap[id]?.value = ResourceError(
                    appContext.getString(R.string.unknown_error)
                )
            }
        }
    }
    fun callMovieDetails(id: Int) {
        viewModelScope.launch {
            try {
                // Already loaded successfully: nothing to fetch
                val isLoading = movieDetailsMap[id]?.value is ResourceSuccess
                if (isLoading) return@launch

                if (movieDetailsMap[id] == null) {
                    movieDetailsMap[id] = MutableLiveData(ResourceLoading())
                } else {
                    movieDetailsMap[id]!!.value = ResourceLoading()
                }
                val response = repository.getMovieDetails(id.toString())
                // Type 2 is a series: also load its episodes
                if (response.body()?.data?.type == 2) {
                    callSeriesEpisodes(id)
                    // callSeriesEpisodes starts its own coroutine and returns at once. This
                    // half-second pause delays publishing the details, but it does not wait for
                    // the episodes to finish.
                    delay(500)
                }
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
    }
    fun callSeriesEpisodes(id: Int) {
        viewModelScope.launch {
            try {
                // Already loaded successfully: nothing to fetch
                val isLoading = seriesEpisodesMap[id]?.value is ResourceSuccess
                if (isLoading) return@launch

                if (seriesEpisodesMap[id] == null) {
                    seriesEpisodesMap[id] = MutableLiveData(ResourceLoading())
                } else {
                    seriesEpisodesMap[id]!!.value = ResourceLoading()
                }
                val response = repository.getMovieEpisodes(id.toString())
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

}
