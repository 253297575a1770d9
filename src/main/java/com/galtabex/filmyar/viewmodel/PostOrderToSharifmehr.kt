package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment

private suspend fun PremiumViewModel.postOrderToSharifmehrWork(bodyInsertPayment: BodyInsertPayment){
    try {
        _lastOrderData.postValue(ResourceLoading())
        val response = repository.postOrder(bodyInsertPayment)
        if (response.raw().isSuccessful) {
            _lastOrderData.postValue(ResourceSuccess(response.body()!!))
        } else {
            _lastOrderData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        Log.e("myLog", "postOrderToServer: ", e)
        _lastOrderData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
