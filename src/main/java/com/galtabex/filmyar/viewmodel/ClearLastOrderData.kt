package com.galtabex.filmyar.viewmodel

private suspend fun PremiumViewModel.clearLastOrderDataWork(){
    _lastOrderData.postValue(null)
}
