package com.galtabex.filmyar.viewmodel

private suspend fun PremiumViewModel.clearActiveSubscriptionsFromCafebazaarWork(){
    _paymentResultData.postValue(null)
}
