/*
 * Gson response to an order check; every field is nullable, so callers must handle values that are
 * absent.
 */
package com.galtabex.filmyar.data.model.myserver.premium

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ResponseCheckOrder(
    val valid: Boolean?,
    @SerializedName("expire_date") val expireDate: Long?,
    @SerializedName("created_date") val createdDate: Long?,
    val message: String? = null,
    val token: String? = null
)
