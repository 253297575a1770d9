/*
 * Models a genre-list response that Gson reads: genre entries with MetaLinks, Meta and an optional
 * message. Image may be null.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseGenres(
    val data: List<Genre>,
    val links: MetaLinks,
    val meta: Meta,
    val message: String?
) {

    @Keep
    data class Genre(
        val id: Int,
        val name: String,
        val image: String?,
        @SerializedName("is_active") val isActive: Boolean
    )

}
