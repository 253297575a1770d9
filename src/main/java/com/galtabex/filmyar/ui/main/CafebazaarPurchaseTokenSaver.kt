/*
 * Persists the premium view model's current purchase token through the activity's data store.
 */
package com.galtabex.filmyar.ui.main

internal class CafebazaarPurchaseTokenSaver(private val activity: MainActivity) {

    suspend operator fun invoke() {
        activity.dataStore.setPurchaseToken(activity.premiumViewModel.purchaseToken)
    }
}
