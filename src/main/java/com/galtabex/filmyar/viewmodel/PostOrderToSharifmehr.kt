/*
 * Submits a payment order through the repository and posts the outcome on lastOrderData: loading,
 * then the response body or HTTP status message, or try-again text after any exception.
 */
package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.utils.extensions.errorMessageTryAgain
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

internal suspend fun PremiumViewModel.postOrderToSharifmehrRoutine(bodyInsertPayment: BodyInsertPayment){
    try {
        lastOrderData.postValue(ResourceLoading())
        // Unlike the other calls here, the request starts with no pause after loading.
        val response = repository.postOrder(bodyInsertPayment)
        if (response.raw().isSuccessful) {
            lastOrderData.postValue(ResourceSuccess(response.body()!!))
        } else {
            lastOrderData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        Log.e("myLog", "postOrderToServer: ", e)
        lastOrderData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
