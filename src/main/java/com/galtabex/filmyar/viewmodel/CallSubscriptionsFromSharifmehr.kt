/*
 * Loads the subscription list into subscriptionsData: loading, then the body or the HTTP status
 * message, or the try-again text on any exception.
 */
package com.galtabex.filmyar.viewmodel

import kotlinx.coroutines.delay
import com.galtabex.filmyar.utils.extensions.errorMessageTryAgain
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess

internal suspend fun PremiumViewModel.callSubscriptionsFromSharifmehrRoutine() {
    try {
        subscriptionsData.postValue(ResourceLoading())
        // Pauses 500 ms after loading is posted, before the request starts.
        delay(500)
        val response = repository.getSubscriptions()
        if (response.raw().isSuccessful) {
            subscriptionsData.postValue(ResourceSuccess(response.body()!!))
        } else {
            subscriptionsData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        subscriptionsData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
