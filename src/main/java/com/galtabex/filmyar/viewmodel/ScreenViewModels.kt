package com.galtabex.filmyar.viewmodel

/*
 * The names the screens use for view models whose job is held by a class under another name.
 */

/** The search screen's view model (SearchFragment). */
typealias MoviesViewModel = SearchViewModel

/** The film/series details screen's view model (MovieDetailsFragment). */
typealias FilmyarViewModel = MovieDetailsViewModel

/**
 * The genres grid's view model (GenresFragment): the same genres request as the home feed's
 * strip, so the activity-scoped HomeViewModel serves both and the list loads once.
 */
typealias GenresViewModel = HomeViewModel
