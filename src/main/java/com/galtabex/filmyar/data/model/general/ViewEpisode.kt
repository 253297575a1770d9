/*
 * Episode display model; action and isLoading are var, defaulting to Play and false, so they
 * change without copying.
 */
package com.galtabex.filmyar.data.model.general

import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment

data class ViewEpisode(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    var action: MovieDetailsFragment.EpisodeClickAction = MovieDetailsFragment.EpisodeClickAction.Play,
    var isLoading: Boolean = false
)
