/*
 * Immutable genre display model carrying id, title and image URL.
 */
package com.galtabex.filmyar.data.model.general

data class ViewGenre(
    val id: Int,
    val title: String,
    val imageUrl: String
)
