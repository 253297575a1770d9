package com.galtabex.filmyar.viewmodel

/**
 * The genre-details screen's view model: one job with MovieViewModel, which holds it (per genre
 * and movie type, fetchGenreMovies / genreMoviesMap).
 */
typealias GenreDetailsViewModel = MovieViewModel
