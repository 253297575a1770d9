/*
 * Loads the home screen's banners, classified lists and genres through HomeRepository and
 * publishes each result as a GenreItem on its own LiveData. Each suspend routine sets
 * ResourceLoading, waits a fixed delay, calls the repository, and then sets either ResourceSuccess
 * with the body or ResourceError with the response message. Any thrown error becomes ResourceError
 * with a localized retry string. initRequests groups the LiveData and their loaders per MovieType,
 * so a caller can run the set for the selected type. The ViewModel itself does not read movieType,
 * isReady or scrollStates.
 */
package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies
import com.galtabex.filmyar.data.model.api.ResponseGenres
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

/**
 * Each routine drives one LiveData through ResourceLoading, then exactly one ResourceSuccess or
 * ResourceError. Starting it again (HomeLoadAction, callGenres) launches a second coroutine
 * without cancelling the first, so the later write wins.
 */
class HomeViewModel(
    private val appContext : Context,
    private val repository: HomeRepository
) : ViewModel() {

    /**
     * Every value starts null; the screen stores each type's scroll state here.
     */
    val scrollStates = mutableMapOf<MovieType, Parcelable?>(
        MovieType.Film to null,
        MovieType.Series to null,
        MovieType.All to null)
    /**
     * Starts at Film; nothing in this class writes or collects it.
     */
    val movieType = MutableStateFlow(MovieType.Film)
    /**
     * Starts true and is not changed by this class.
     */
    var isReady = true

    /**
     * Lazy is required because the LiveData properties are declared below, and initializers run in
     * declaration order; an eager map would pair null references. Both types list the same genres
     * LiveData, so running both lists loads genres twice into one stream. MovieType.All has no
     * key, so looking it up returns null.
     */
    val initRequests: Lazy<Map<MovieType, List<Pair<LiveData<*>, () -> Unit>>>> = lazy {
        // Each type's LiveData paired with the load that fills it.
        mapOf(
            MovieType.Film to listOf(
                movieBanners to HomeLoadAction(this, 0),
                genres to ::callGenres,
                classifiedMovies to HomeLoadAction(this, 1)),
            MovieType.Series to listOf(
                seriesBanners to HomeLoadAction(this, 2),
                genres to ::callGenres,
                classifiedSeries to HomeLoadAction(this, 3)))
    }

    /**
     * Each pair shares one instance: the Mutable field is written by its routine, and the LiveData
     * field is the same object typed read-only for observers.
     */
    val movieBannersData = MutableLiveData<GenreItem<ResponseMovies>>()
    val movieBanners : LiveData<GenreItem<ResponseMovies>> = movieBannersData

    val classifiedMoviesData = MutableLiveData<GenreItem<ResponseClassifiedMovies>>()
    val classifiedMovies : LiveData<GenreItem<ResponseClassifiedMovies>> = classifiedMoviesData

    val seriesBannersData = MutableLiveData<GenreItem<ResponseMovies>>()
    val seriesBanners : LiveData<GenreItem<ResponseMovies>> = seriesBannersData

    val classifiedSeriesData = MutableLiveData<GenreItem<ResponseClassifiedMovies>>()
    val classifiedSeries : LiveData<GenreItem<ResponseClassifiedMovies>> = classifiedSeriesData

    val genresData = MutableLiveData<GenreItem<ResponseGenres>>()
    val genres : LiveData<GenreItem<ResponseGenres>> = genresData

    /**
     * Used as a function reference in initRequests; each call starts a new coroutine.
     */
    fun callGenres() {
        viewModelScope.launch { genresRoutine() }
    }

    internal suspend fun movieBannersRoutine() {
        // Runs in a viewModelScope coroutine on the main dispatcher, so assigning value directly
        // is allowed. The work is cancelled when the ViewModel is cleared.
        try {
            // Set before the delay so observers show loading at once, even if the request later
            // fails.
            movieBannersData.value = ResourceLoading()
            // Suspends for 500 ms; if the scope is cancelled here, the request is never sent.
            delay(500)

            val params = mutableMapOf<String, String>()
            // The query value is the numeric value of MovieType.Film as text, under the key
            // filter[type].
            params["filter[type]"] = MovieType.Film.value.toString()

            val response = repository.getBanners(params)
            // A non-2xx status takes the else branch. A successful response with a null body
            // throws at !! and ends in the catch as the generic error.
            if (response.isSuccessful) {
                movieBannersData.value = ResourceSuccess(response.body()!!)
            } else {
                // Carries the HTTP status message, which can be empty, rather than the localized
                // string used for exceptions.
                movieBannersData.value = ResourceError(response.message())
            }
        } catch (e: Throwable) {
            // Only the exception message is logged, under the tag myLog; the stack trace is not.
            Log.e("myLog", "callMovieBanners: ${e.message}")
            movieBannersData.value = ResourceError(appContext.getString(R.string.error_try_again))
        }
    }

    /**
     * Mirrors movieBannersRoutine but filters by MovieType.Series and writes seriesBannersData.
     */
    internal suspend fun seriesBannersRoutine() {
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

    /**
     * Sends an empty parameter map and waits 1000 ms, twice as long as the banner routines.
     */
    internal suspend fun classifiedMoviesRoutine() {
        try {
            classifiedMoviesData.value = ResourceLoading()
            delay(1000)

            val params = mutableMapOf<String, String>()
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

    /**
     * Same flow as classifiedMoviesRoutine, using getClassifiedSeries and classifiedSeriesData.
     */
    internal suspend fun classifiedSeriesRoutine() {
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

    /**
     * Both movie and series request lists call this through callGenres, and every call overwrites
     * the shared genresData.
     */
    internal suspend fun genresRoutine() {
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
