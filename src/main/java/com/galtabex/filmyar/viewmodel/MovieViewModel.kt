/*
 * Keeps one LiveData per genre and movie type and fills it with loading, success or error states
 * from repository.getMovies. fetchGenreMovies launches callMoviesRoutine in viewModelScope. That
 * routine creates the entry on first use, posts ResourceLoading, waits 500 ms, asks for up to 40
 * items filtered by type and genre, and then posts the result. UI code reads the same LiveData
 * objects through genreMoviesMap.
 */
package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.general.GenreDetailsMap
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.GenreDetailsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class MovieViewModel(
    private val appContext: Context,
    private val repository: GenreDetailsRepository
) : ViewModel() {

    private val genreDetailsMap = hashMapOf<GenreDetailsMap, MutableLiveData<GenreItem<ResponseMovies>>>()

    /**
     * genreMoviesMap is this same map typed read-only, so entries written here show through it.
     */
    val genreMoviesMap : Map<GenreDetailsMap, LiveData<GenreItem<ResponseMovies>>> = genreDetailsMap

    fun fetchGenreMovies(genreId: Int, movieType: MovieType) {
        viewModelScope.launch {
            callMoviesRoutine(genreId, movieType)
        }
    }

    internal suspend fun callMoviesRoutine(genreId: Int, movieType: MovieType) {
        try {
            val genreDetailsMapKey = GenreDetailsMap(genreId, movieType)
            // The LiveData is created only once per key, so a later fetch for the same genre and
            // type reuses it and its existing observers see the new states. Looking up a key in
            // genreMoviesMap before its first fetch returns null.
            if (genreDetailsMap[genreDetailsMapKey] == null) {
                genreDetailsMap[genreDetailsMapKey] = MutableLiveData()
                Log.d("myLog", "TEST: Genre $genreId and movie type $movieType were created.")
            }
            genreDetailsMap[genreDetailsMapKey]?.value = ResourceLoading()
            delay(500)
            val params =
                mapOf(
                    "per_page" to 40.toString(),
                    "filter[type]" to genreDetailsMapKey.movieType.value.toString(),
                    "filter[genres.id]" to genreId.toString()
                )

            val response = repository.getMovies(params)
            genreDetailsMap[genreDetailsMapKey]?.value =
                if (response.isSuccessful)
                    // A successful response with a null body throws here. The catch below turns
                    // that into the failed_api_call error.
                    ResourceSuccess(response.body()!!)
                else
                    ResourceError(response.message())
        } catch (e: Throwable) {
            Log.e("myLog", "callMovies In GenreDetailsViewModel: ${e.message}")
            // The key is rebuilt here because the one from the try block is out of scope. The
            // entry exists unless the failure happened before it was created.
            genreDetailsMap[GenreDetailsMap(genreId, movieType)]?.value =
                ResourceError(appContext.getString(R.string.failed_api_call))
        }
    }
}
