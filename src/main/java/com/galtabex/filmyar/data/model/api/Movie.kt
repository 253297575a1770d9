/*
 * Describes one movie record as parsed from JSON by Gson, with nested types for episodes, cast,
 * genres and country. Each @SerializedName maps a camelCase property to its snake_case JSON key.
 * @Keep stops code shrinking from renaming or removing these classes, because Gson matches fields
 * by name through reflection.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Movie(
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
    val country: Country,
    val type: Int,
    val saleable: Boolean,
    val publish: Boolean?,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("tapture_file_id")
    val taptureFileId: Any?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    val casts: List<Cast>?,
    val genres: List<Genre>,
    val links: List<Link>?,
    @SerializedName("episode_detail_id")
    val episodeDetailId: Any?,
    @SerializedName("episode_details")
    val episodeDetails: List<EpisodeDetail>?,
    @SerializedName("general_download_page")
    val generalDownloadPage: String,
) {
    /**
     * Used as the element type of episodeDetails. That list is nullable, so callers must handle
     * both null and empty.
     */
    @Keep
    data class EpisodeDetail(
        val id: Int,
        val name: String,
        val uid: String,
        val title: String?,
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
        val poster: Photo)

    /**
     * Every field is nullable, so a cast entry can arrive with no name, photo or type.
     */
    @Keep
    data class Cast(
        val id: Int?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        val photo: Photo?,
        val type: Int?
    )

    /**
     * Used as the element type of genres, which is non-null in Movie, unlike casts and links.
     */
    @Keep
    data class Genre(
        val id: Int,
        val name: String,
        @SerializedName("is_active")
        val isActive: Boolean
    )

    /**
     * Built by Gson from the nested country object of each movie.
     */
    @Keep
    data class Country(
        val id: Int,
        val name: String
    )
}
