package com.galtabex.filmyar.viewmodel

import kotlinx.coroutines.delay

private suspend fun PremiumViewModel.callSubscriptionsFromSharifmehrWork() {
    try {
        _activeSubscriptionsData.postValue(ResourceLoading())
        delay(500)
        val response = repository.getSubscriptions()
        if (response.raw().isSuccessful) {
            _activeSubscriptionsData.postValue(ResourceSuccess(response.body()!!))
        } else {
            _activeSubscriptionsData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        _activeSubscriptionsData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
