/*
 * Models an episode-detail response that wraps one Data record and an optional message.
 * @SerializedName maps snake_case keys such as season_number onto camelCase properties when Gson
 * deserializes. @Keep stops code shrinking from removing or renaming these classes, so
 * reflection-based parsing can still find them.
 */
package com.galtabex.filmyar.data.model.api

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ResponseEpisodeDetail(
    val data: Data,
    val message: String?
) {
    @Keep
    data class Data(
        val id: Int,
        val name: String,
        val uid: String,
        val title: String,
        @SerializedName("is_primary")
        val isPrimary: Boolean,
        @SerializedName("season_number")
        val seasonNumber: Int,
        @SerializedName("episode_number")
        val episodeNumber: Int,
        @SerializedName("movie_id")
        val movieId: Int,
        val description: String,
        @SerializedName("is_active")
        val isActive: Boolean,
        val poster: Poster,
        val links: List<Link>?
    ) {
        /**
         * Each of the three poster variants is a separate single-field class that wraps only a
         * url.
         */
        @Keep
        data class Poster(
            val original: Original,
            val webp: Webp,
            val thumbnail: Thumbnail
        ) {
            @Keep
            data class Original(
                val url: String
            )

            @Keep
            data class Webp(
                val url: String
            )

            @Keep
            data class Thumbnail(
                val url: String
            )
        }

    }
}
