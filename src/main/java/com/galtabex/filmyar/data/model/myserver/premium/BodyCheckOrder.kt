/*
 * Gson request body that pairs a purchase token with a package name.
 */
package com.galtabex.filmyar.data.model.myserver.premium

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BodyCheckOrder(
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("package_name") val packageName: String
)
