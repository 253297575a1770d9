/*
 * Gson request body that describes a payment to record for a package.
 */
package com.galtabex.filmyar.data.model.myserver.premium

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BodyInsertPayment(
    @SerializedName("package_name") val packageName: String,
    val product: String,
    val price: Int,
    val gateway: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    val duration: Int,
)
