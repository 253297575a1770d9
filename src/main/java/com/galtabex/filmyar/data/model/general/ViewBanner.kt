/*
 * Immutable banner display model: id, title, titleEn and image URL.
 */
package com.galtabex.filmyar.data.model.general

data class ViewBanner(
    val id: Int,
    val title: String,
    val titleEn: String,
    val imageUrl: String
)
