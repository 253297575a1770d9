/*
 * Wraps a single image URL, which may be null.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

@Keep
data class PhotoUrl(
    val url: String?
)
