/*
 * Models a response whose top level is a list of groups, each with id, title, ThumbnailMovie
 * entries and optional message.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep

class ResponseClassifiedMovies : ArrayList<ResponseClassifiedMovies.ResponseClassifiedMovieItem>(){
    @Keep
    data class ResponseClassifiedMovieItem(
        val id: Int,
        val title: String,
        val data: List<ThumbnailMovie>,
        val message: String?
    )
}
