package com.galtabex.filmyar.data.services

import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Cafebazaar's developer API: the subscriptions a purchase token holds in a package.
 */
interface CafebazaarServices {
    /**
     * Both segments are bound by name, so the argument order cannot swap them. The trailing slash
     * stays part of the request path.
     */
    @GET("applications/{package_name}/subscriptions/{purchase_token}/")
    suspend fun getActiveSubscriptions(
        @Path("package_name") packageName: String,
        @Path("purchase_token") purchaseToken: String
    ): Response<ResponseActiveSubscriptionsCafebazaar>
}
