package com.galtabex.filmyar.data.model.myserver.comments

import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys come from b_2 annotations, not property names; category defaults to "Filmyar", and rating,
 * messageType, lang, androidVersion, deviceName must be supplied.
 */
data class BodyInsertComment(
    @b_2("comment_text") val commentText: String? = null,
    @b_2("package_name") val packageName: String? = null,
    @b_2("version") val version: String? = null,
    @b_2("rating") val rating: Int,
    @b_2("category") val category: String = "Filmyar",
    @b_2("message_type") val messageType: String,
    @b_2("lang") val lang: String,
    @b_2("android_version") val androidVersion: String,
    @b_2("device_name") val deviceName: String,
)
