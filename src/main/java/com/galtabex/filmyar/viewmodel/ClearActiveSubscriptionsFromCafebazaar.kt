/*
 * Posts null to activeSubscriptionsData, dropping any earlier result or error.
 */
package com.galtabex.filmyar.viewmodel

internal suspend fun PremiumViewModel.clearActiveSubscriptionsFromCafebazaarRoutine(){
    activeSubscriptionsData.postValue(null)
}
