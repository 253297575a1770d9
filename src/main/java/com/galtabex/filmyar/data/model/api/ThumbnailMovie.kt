/*
 * Holds a compact movie summary: id, name, poster string and MovieType.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.galtabex.filmyar.data.model.general.MovieType

@Keep
data class ThumbnailMovie(
    val id: Int,
    val name: String,
    val poster: String,
    val type: MovieType,
)
