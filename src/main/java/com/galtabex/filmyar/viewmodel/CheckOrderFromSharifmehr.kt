package com.galtabex.filmyar.viewmodel

import android.util.Log
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import kotlinx.coroutines.delay

private suspend fun PremiumViewModel.checkOrderFromSharifmehrWork(bodyCheckOrder: BodyCheckOrder){
    try {
        _orderStatusData.postValue(ResourceLoading())
        delay(500)
        val response = repository.checkOrder(bodyCheckOrder)
        if (response.raw().isSuccessful) {
            _orderStatusData.postValue(ResourceSuccess(response.body()!!))
        } else {
            _orderStatusData.postValue(ResourceError(response.raw().message))
        }
    } catch (e: Throwable) {
        Log.e("myLog", "checkOrderFromServer: ", e)
        _orderStatusData.postValue(ResourceError(appContext.errorMessageTryAgain))
    }
}
