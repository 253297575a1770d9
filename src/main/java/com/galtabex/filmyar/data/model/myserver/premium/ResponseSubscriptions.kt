/*
 * Gson response that lists subscription plans; the class extends ArrayList, so a top-level JSON
 * array deserializes directly into it, with one SubscriptionsItem per element.
 */
package com.galtabex.filmyar.data.model.myserver.premium

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

class ResponseSubscriptions : ArrayList<ResponseSubscriptions.SubscriptionsItem>()  {

    /**
     * Prices and duration are non-null Int, and description is the only nullable field.
     */
    @Keep
    data class SubscriptionsItem(
        @SerializedName("product_id")
        val productId: String,
        val title: String,
        val description: String?,
        @SerializedName("old_price")
        val oldPrice: Int,
        @SerializedName("new_price")
        val newPrice: Int,
        val duration: Int,
        @SerializedName("is_suggested")
        val isSuggested: Boolean,
        @SerializedName("is_enabled")
        val isEnabled: Boolean
    )
}
