/*
 * Groups three renditions of one image, original, WebP and thumbnail, each given as a PhotoUrl.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

@Keep
data class Photo(
    val original: PhotoUrl,
    val webp: PhotoUrl,
    val thumbnail: PhotoUrl
)
