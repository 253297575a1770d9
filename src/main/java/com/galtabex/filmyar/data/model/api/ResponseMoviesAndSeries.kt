/*
 * Describes a JSON response that Gson builds into a list of Data items with links, meta and an
 * optional message. Each Data item can nest an EpisodeDetail, and @SerializedName maps snake_case
 * JSON keys onto camelCase properties.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseMoviesAndSeries(
    val data: List<Data>,
    val links: MetaLinks,
    val meta: Meta,
    val message: String?
) {
    /**
     * Gson ignores Kotlin nullability, so a key missing from the JSON leaves even a non-null
     * property such as enName null.
     */
    @Keep
    data class Data(
        val id: Int,
        val uid: String,
        val name: String,
        @SerializedName("en_name")
        val enName: String,
        @SerializedName("imdb_score")
        val imdbScore: String?,
        @SerializedName("imdb_code")
        val imdbCode: String?,
        @SerializedName("production_year")
        val productionYear: Int,
        val description: String,
        val poster: Photo,
        val type: Int,
        val saleable: Boolean,
        @SerializedName("is_active")
        val isActive: Boolean,
        @SerializedName("tapture_file_id")
        val taptureFileId: String?,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("episode_detail")
        val episodeDetail: EpisodeDetail?,
        @SerializedName("general_download_page")
        val generalDownloadPage: String,
        val links: List<Link>?,
    ) {
        /**
         * Because title is typed Any?, Gson fills it with whatever JSON value arrives: String,
         * Double, Boolean, List, Map or null.
         */
        @Keep
        data class EpisodeDetail(
            val id: Int,
            val name: String,
            val uid: String,
            val title: Any?,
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
            val poster: Photo,
            val links: List<Link>
        )
    }
}
