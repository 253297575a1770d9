/*
 * Wraps a single Movie with an optional message for Gson.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

@Keep
data class ResponseMovieDetails(
    val data: Movie,
    val message: String?
)
