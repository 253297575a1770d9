package com.galtabex.filmyar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.repository.HomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.GenreItem

class HomeViewModel(
    private val appContext : Context,
    private val repository: HomeRepository
) : ViewModel() {

    /**
     * This is a read-only map and every value is null, so entries cannot be replaced later.
     */
    val movieTypeMap = mapOf(
        MovieType.Film to null,
        MovieType.Series to null,
        MovieType.All to null)
    /**
     * Starts on Film until a caller sets another type.
     */
    val filterTypeState = MutableStateFlow(MovieType.Film)
    var isFirstLoad = true

    /**
     * Default lazy is synchronized: the initializer runs at most once, on the first read of value,
     * not when the ViewModel is built.
     */
    private val lazyState = lazy(homeLazyInitializer(this, 0))

    /**
     * Each *Data field is mutable, and its paired LiveData is the same object typed read-only.
     */
    val movieBannersData = MutableLiveData<GenreItem>()
    val movieBanners : LiveData<GenreItem> = movieBannersData

    val classifiedMoviesData = MutableLiveData<GenreItem>()
    val classifiedMovies : LiveData<GenreItem> = classifiedMoviesData

    val seriesBannersData = MutableLiveData<GenreItem>()
    val seriesBanners : LiveData<GenreItem> = seriesBannersData

    val classifiedSeriesData = MutableLiveData<GenreItem>()
    val classifiedSeries : LiveData<GenreItem> = classifiedSeriesData

    val genresData = MutableLiveData<GenreItem>()
    val genres : LiveData<GenreItem> = genresData

    fun callGenres() {
        viewModelScope.launch { genresRoutine() }
    }

}
