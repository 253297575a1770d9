/*
 * Sends a BodyCheckOrder to the repository and reports the order status through orderStatusData as
 * loading, then the response body or the HTTP status message.
 */
package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import kotlinx.coroutines.delay
import com.galtabex.filmyar.utils.extensions.errorMessageTryAgain
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

internal suspend fun PremiumViewModel.checkOrderFromSharifmehrRoutine(bodyCheckOrder: BodyCheckOrder){
    try {
        orderStatusData.postValue(ResourceLoading())
        delay(500)
        val response = repository.checkOrder(bodyCheckOrder)
        if (response.raw().isSuccessful) {
            orderStatusData.postValue(ResourceSuccess(response.body()!!))
        } else {
            orderStatusData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        // The exception is logged with its stack trace, while observers only get the generic
        // try-again message.
        Log.e("myLog", "checkOrderFromServer: ", e)
        orderStatusData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
