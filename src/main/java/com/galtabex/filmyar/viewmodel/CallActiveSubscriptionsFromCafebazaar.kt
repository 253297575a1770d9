/*
 * Fetches the active subscriptions for a purchase token through the view model's repository and
 * posts each stage to activeSubscriptionsData: loading first, then the parsed answer, or the
 * try-again message if anything throws. A non-success HTTP status is still posted as
 * ResourceSuccess, built from the error body rather than as an error.
 */
package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.google.gson.Gson
import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import kotlinx.coroutines.delay
import com.galtabex.filmyar.utils.extensions.errorMessageTryAgain
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

internal suspend fun PremiumViewModel.callActiveSubscriptionsFromCafebazaarRoutine(
    purchaseToken: String
) {
    try {
        activeSubscriptionsData.postValue(ResourceLoading())
        delay(500)
        val response =
            repository.getActiveSubscriptions("com.example.filmyarapp", purchaseToken)
        if (response.raw().isSuccessful) {
            // A null body makes !! throw, which lands in the catch below and posts the try-again
            // message.
            activeSubscriptionsData.postValue(ResourceSuccess(response.body()!!))
        } else {
            // The error body carries the same JSON shape as a successful answer
            val errorBodyString = response.errorBody()!!.string()
            val errorBody = Gson().fromJson(
                errorBodyString,
                ResponseActiveSubscriptionsCafebazaar::class.java
            )
            activeSubscriptionsData.postValue(ResourceSuccess(errorBody))
        }
    } catch (e: Throwable) {
        activeSubscriptionsData.postValue(ResourceError(appContext.errorMessageTryAgain))
        Log.e("myLog", "callActiveSubscriptionsFromCafebazaar: e=>", e)
    }
}
