package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

/**
 * Each call method drives one injected LiveData through ResourceLoading, then exactly one
 * ResourceSuccess or ResourceError. Calling again launches a second coroutine without cancelling
 * the first, so the later write wins.
 */
class HomeViewModel(
    private val appContext: Context,
    private val repository: HomeRepository,
    private val movieBannersData: MutableLiveData<GenreItem>,
    private val classifiedMoviesData: MutableLiveData<GenreItem>,
    private val seriesBannersData: MutableLiveData<GenreItem>,
    private val classifiedSeriesData: MutableLiveData<GenreItem>,
    private val genresData: MutableLiveData<GenreItem>,
) : ViewModel() {

    fun callMovieBanners() {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed. The
        // work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                movieBannersData.value = ResourceLoading()
                // Loading is published before the pause, so observers see it for at least 500 ms
                // before the request starts.
                delay(500)

                val params = mutableMapOf<String, String>()
                // Film and series banners share one endpoint; only this type filter tells them
                // apart.
                params["filter[type]"] = MovieType.Film.value.toString()

                val response = repository.getBanners(params)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // reports it as the generic error.
                    movieBannersData.value = ResourceSuccess(response.body()!!)
                } else {
                    // Server rejections surface the response's own message; thrown exceptions get
                    // the localized text instead.
                    movieBannersData.value = ResourceError(response.message())
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callMovieBanners: ${e.message}")
                movieBannersData.value = ResourceError(appContext.getString(R.string.error_try_again))
            }
        }
    }

    fun callSeriesBanners() {
        viewModelScope.launch {
            try {
                seriesBannersData.value = ResourceLoading()
                delay(500)

                val params = mutableMapOf<String, String>()
                params["filter[type]"] = MovieType.Series.value.toString()

                val response = repository.getBanners(params)
                if (response.isSuccessful) {
                    seriesBannersData.value = ResourceSuccess(response.body()!!)
                } else {
                    seriesBannersData.value = ResourceError(response.message())
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callSeriesBanners: ${e.message}")
                seriesBannersData.value = ResourceError(appContext.getString(R.string.error_try_again))
            }
        }
    }

    fun callClassifiedMovies() {
        viewModelScope.launch {
            try {
                classifiedMoviesData.value = ResourceLoading()
                delay(1000)

                val params = mutableMapOf<String, String>()
                // The map is left empty, so the request carries no filters.
                val response = repository.getClassifiedMovies(params)
                if (response.isSuccessful) {
                    classifiedMoviesData.value = ResourceSuccess(response.body()!!)
                } else {
                    classifiedMoviesData.value = ResourceError(response.message())
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callClassifiedMovies: ${e.message}")
                classifiedMoviesData.value =
                    ResourceError(appContext.getString(R.string.error_try_again))
            }
        }
    }

    fun callClassifiedSeries() {
        viewModelScope.launch {
            try {
                classifiedSeriesData.value = ResourceLoading()
                delay(1000)

                val params = mutableMapOf<String, String>()
                val response = repository.getClassifiedSeries(params)
                if (response.isSuccessful) {
                    classifiedSeriesData.value = ResourceSuccess(response.body()!!)
                } else {
                    classifiedSeriesData.value = ResourceError(response.message())
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callClassifiedSeries: ${e.message}")
                classifiedSeriesData.value =
                    ResourceError(appContext.getString(R.string.error_try_again))
            }
        }
    }

    fun callGenres() {
        viewModelScope.launch {
            try {
                genresData.value = ResourceLoading()
                delay(1000)

                val params = mutableMapOf<String, String>()
                val response = repository.getGenres(params)
                if (response.isSuccessful) {
                    genresData.value = ResourceSuccess(response.body()!!)
                } else {
                    genresData.value = ResourceError(response.message())
                }
            } catch (e: Throwable) {
                Log.e("myLog", "callGenres: ${e.message}")
                genresData.value = ResourceError(appContext.getString(R.string.error_try_again))
            }
        }
    }
}
