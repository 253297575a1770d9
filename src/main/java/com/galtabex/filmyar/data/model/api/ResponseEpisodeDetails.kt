/*
 * Models an episode-details response that Gson fills by reflection: a list of episode entries and
 * an optional message.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseEpisodeDetails(
    val data: List<Data>,
    val message: String?
) {
    /**
     * Keep stops shrinkers from renaming fields that Gson matches by name, and SerializedName maps
     * the snake_case JSON keys onto the camelCase properties.
     */
    @Keep
    public data class Data(
        val id: Int,
        val name: String,
        val uid: String,
        val title: String?,
        @SerializedName("is_primary") val isPrimary: Boolean,
        @SerializedName("season_number") val seasonNumber: Int,
        @SerializedName("episode_number") val episodeNumber: Int,
        @SerializedName("movie_id") val movieId: Int,
        val description: String,
        @SerializedName("is_active") val isActive: Boolean,
        val poster: Photo
    )
}
