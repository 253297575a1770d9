/*
 * Runs the movie search. callMovies posts Loading, waits half a second, asks the repository for
 * one page of up to 40 movies, and posts either Success with the body or an Error. Screens read
 * the result from moviesResource, a read-only view of moviesData. lastQuery, movieType and
 * loadingState are public state that callMovies does not read.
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
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.SearchRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

class SearchViewModel(
    private val appContext : Context,
    private val repository: SearchRepository
) : ViewModel() {

    var lastQuery : String? = null

    val movieType = MutableStateFlow(MovieType.All)
    val loadingState = MutableStateFlow(false)

    val moviesData = MutableLiveData<GenreItem<ResponseMovies>>()
    val moviesResource : LiveData<GenreItem<ResponseMovies>> = moviesData

    fun callMovies(name: String? = null) {
        viewModelScope.launch {
            try {
                moviesData.postValue(ResourceLoading())
                delay(500)
                // linkedMapOf keeps insertion order. For example, callMovies("matrix") gives
                // per_page=40, then filter[type], then filter[name]=matrix. callMovies() leaves
                // out filter[name], so the request is not narrowed by name.
                val params = linkedMapOf<String, String>()
                params["per_page"] = "40"
                // Type is always All here; movieType is not read.
                params["filter[type]"] = MovieType.All.value.toString()
                name?.let {
                    params["filter[name]"] = it
                }
                val response = repository.getMovies(params)
                val rawResponse = response.raw()
                rawResponse.takeIf { it.isSuccessful }?.let {
                    moviesData.postValue(ResourceSuccess(response.body()!!))
                } ?: run {
                    moviesData.postValue(ResourceError(rawResponse.message))
                }
            } catch (t: Throwable) {
                Log.e("myLog", "callMovies: ${t.message}")
                // Failures here report the server-error string, where the profile comment call
                // uses the connection-error one.
                moviesData.postValue(ResourceError(appContext.getString(R.string.server_error_string)))
            }
        }
    }

}
