/*
 * Pagination details from a paged response: current and last page, the item range from to to, page
 * size and total. Also a list of page links, where each link has an optional URL, a label and an
 * active flag.
 */
package com.galtabex.filmyar.data.model.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @SerializedName("current_page")
    val currentPage: Int,
    val from: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    val links: List<Link>,
    val path: String,
    @SerializedName("per_page")
    val perPage: Int,
    val to: Int,
    val total: Int
){
    @Keep
    data class Link(
        val url: String?,
        val label: String,
        val active: Boolean
    )
}
