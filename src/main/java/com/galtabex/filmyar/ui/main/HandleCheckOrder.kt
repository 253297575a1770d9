package com.galtabex.filmyar.ui.main

import com.galtabex.filmyar.data.model.myserver.premium.ResponseCheckOrder

/**
 * Stores the purchase token of a valid order; otherwise shows the returned message and expires the subscription.
 */
internal suspend fun MainActivity.handleCheckOrder(valid: Boolean, data: ResponseCheckOrder) {
    if (valid) {
        // A valid order with a null token leaves the stored token unchanged.
        data.token?.let { dataStore.setPurchaseToken(it) }
    } else {
        data.message?.let { toastWarning(it) }
        // Expiry runs even when the message is null and no toast is shown.
        expireSubscribe()
    }
}
