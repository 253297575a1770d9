/*
 * Models a movie-list response: a list of Movie entries plus MetaLinks, Meta and an optional
 * message.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

@Keep
data class ResponseMovies(
    val data: List<Movie>,
    val links: MetaLinks,
    val meta: Meta,
    val message: String?,

    )
