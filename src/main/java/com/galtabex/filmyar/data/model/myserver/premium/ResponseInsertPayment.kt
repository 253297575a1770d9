/*
 * Gson response returned after a payment is inserted.
 */
package com.galtabex.filmyar.data.model.myserver.premium

import com.google.gson.annotations.SerializedName

/**
 * expireDate and createdDate are non-null Long, unlike the other fields, so a missing key leaves
 * them at zero rather than null.
 */
data class ResponseInsertPayment(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("purchase_token")
    val purchaseToken: String?,
    @SerializedName("expire_date")
    val expireDate: Long,
    @SerializedName("created_date")
    val createdDate: Long
)
