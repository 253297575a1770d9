/*
 * Turns a finished purchase into exactly one of three callbacks, or into none.
 */
package app.network

import billingmodel.BillingResult
import billingmodel.PurchaseDetails

import android.util.Log

class PurchaseCallback(
    val cancelCallback: () -> Unit,
    val errorCallback: () -> Unit,
    val successCallback: (String) -> Unit
) {
    /**
     * Code 0 passes the token to successCallback only if the token is non-empty, so a success
     * without a token calls nothing. Any other code is sorted by its message: text containing
     * "cancel" (case-sensitive) calls cancelCallback, and anything else calls errorCallback.
     */
    fun onPurchaseFinished(result: BillingResult, purchase: PurchaseDetails?) {
        Log.d("myLog", "Purchase finished: $result, purchase: $purchase")
        if (result.responseCode == 0) {
            Log.d("myLog", "Purchase successful.")
            val token = purchase?.token
            if (!token.isNullOrEmpty()) {
                successCallback.invoke(token)
            }
        } else {
            Log.d("myLog", "Error purchasing: $result")
            val responseString = result.message as String
            if (responseString.contains("cancel")) {
                cancelCallback.invoke()
            } else {
                // handle error
                errorCallback.invoke()
            }
        }
    }
}
