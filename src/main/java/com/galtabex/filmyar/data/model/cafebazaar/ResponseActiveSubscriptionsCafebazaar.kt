/*
 * Gson model for a Cafebazaar active-subscriptions reply, carrying either a subscription list or
 * an error with its description; every field is nullable, so keys missing from the JSON stay null.
 */
package com.galtabex.filmyar.data.model.cafebazaar

import com.google.gson.annotations.SerializedName

data class ResponseActiveSubscriptionsCafebazaar(

    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>?,

    @SerializedName("error")
    val error: String?,

    @SerializedName("error_description")
    val errorDescription: String?

) {

    /**
     * One subscription entry; both timestamps are Long values, and any field may be null when
     * absent.
     */
    data class Subscription(

        @SerializedName("autoRenewing")
        val autoRenewing: Boolean?,

        @SerializedName("initiationTimestampMsec")
        val initiationTimestampMsec: Long?,

        @SerializedName("kind")
        val kind: String?,

        @SerializedName("linkedSubscriptionToken")
        val linkedSubscriptionToken: String?,

        @SerializedName("sku")
        val sku: String?,

        @SerializedName("validUntilTimestampMsec")
        val validUntilTimestampMsec: Long?,

        )

}
