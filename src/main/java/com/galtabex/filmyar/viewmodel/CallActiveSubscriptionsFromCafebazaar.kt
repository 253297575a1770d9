package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.google.gson.Gson
import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import kotlinx.coroutines.delay

private suspend fun PremiumViewModel.callActiveSubscriptionsFromCafebazaarWork(
    purchaseToken: String
) {
    try {
        _paymentResultData.postValue(ResourceLoading())
        delay(500)
        val response =
            repository.getActiveSubscriptions("com.example.filmyarapp", purchaseToken)
        if (response.raw().isSuccessful) {
            _paymentResultData.postValue(ResourceSuccess(response.body()!!))
        } else {
            // The error body carries the same JSON shape as a successful answer
            val errorBodyString = response.errorBody()!!.string()
            val errorBody = Gson().fromJson(
                errorBodyString,
                ResponseActiveSubscriptionsCafebazaar::class.java
            )
            _paymentResultData.postValue(ResourceSuccess(errorBody))
        }
    } catch (e: Throwable) {
        _paymentResultData.postValue(ResourceError(appContext.errorMessageTryAgain))
        Log.e("myLog", "callActiveSubscriptionsFromCafebazaar: e=>", e)
    }
}
