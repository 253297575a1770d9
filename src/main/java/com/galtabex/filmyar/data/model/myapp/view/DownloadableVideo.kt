/*
 * Holds a video's title, file name, URL and size, the size kept as text.
 */
package com.galtabex.filmyar.data.model.myapp.view

data class DownloadableVideo(
    val title: String,
    val fileName: String,
    val fileSize: String,
    val url: String
)
