/*
 * Pairs a genre id with the MovieType it applies to.
 */
package com.galtabex.filmyar.data.model.general

data class GenreDetailsMap(
    val genreId: Int,
    val movieType: MovieType
)
