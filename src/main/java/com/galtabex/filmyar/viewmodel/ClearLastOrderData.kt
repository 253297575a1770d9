/*
 * Posts null to lastOrderData, dropping the last order result or error.
 */
package com.galtabex.filmyar.viewmodel

internal suspend fun PremiumViewModel.clearLastOrderDataRoutine(){
    lastOrderData.postValue(null)
}
