package com.galtabex.filmyar.data.model.myserver.comments

import com.google.gson.annotations.SerializedName

/**
 * Keys come from SerializedName annotations, not property names; category defaults to "Filmyar",
 * and rating, messageType, lang, androidVersion, deviceName must be supplied.
 */
data class BodyInsertComment(
    @SerializedName("comment_text") val commentText: String? = null,
    @SerializedName("package_name") val packageName: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("rating") val rating: Int,
    @SerializedName("category") val category: String = "Filmyar",
    @SerializedName("message_type") val messageType: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("android_version") val androidVersion: String,
    @SerializedName("device_name") val deviceName: String,
)
