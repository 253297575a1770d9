/*
 * Declares the apps server's Retrofit endpoints: two GETs without parameters, and three POSTs
 * whose bodies the converter of the Retrofit instance serializes. Each call returns the raw
 * Response, so a failed status is read from it rather than caught.
 */
package com.galtabex.filmyar.data.services

import com.galtabex.filmyar.data.model.myapp.splash.ResponseVersions
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.model.myserver.general.ResponseInsert
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.ResponseInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The apps server: versions, subscription plans, orders and their check, comments and reports.
 */
interface SharifmehrServices {
    @GET("versions")
    suspend fun getVersions(): Response<ResponseVersions>

    @GET("subscriptions")
    suspend fun getSubscriptions(): Response<ResponseSubscriptions>

    /**
     * The order created here is confirmed later through checkOrder, which takes its own body type
     * and returns its own response type.
     */
    @POST("orders")
    suspend fun postOrder(@Body body: BodyInsertPayment): Response<ResponseInsertPayment>

    @POST("orders/check")
    suspend fun checkOrder(@Body body: BodyCheckOrder): Response<ResponseCheckOrder>

    /**
     * Both the exit prompt's feedback (MainRepository) and the profile's error report
     * (ProfileRepository) post through this one endpoint with the same body type.
     */
    @POST("comments")
    suspend fun postComment(@Body body: BodyInsertComment): Response<ResponseInsert>
}
