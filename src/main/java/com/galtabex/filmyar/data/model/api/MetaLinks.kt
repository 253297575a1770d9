/*
 * Holds four navigation URLs: first, last, previous and next.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

@Keep
data class MetaLinks(
    val first: String,
    val last: String,
    val prev: String,
    val next: String
)
