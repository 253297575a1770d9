/*
 * Holds no state of its own. Each suspend method returns the Retrofit Response of a single service
 * call unchanged, so status checks and body parsing are left to the caller.
 */
package com.galtabex.filmyar.data.repository

import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.services.CafebazaarServices
import com.galtabex.filmyar.data.services.SharifmehrServices

/** Plans, orders and their check on the apps server; active subscriptions on Cafebazaar. */
class PremiumRepository(
    private val sharifmehrServices: SharifmehrServices,
    private val cafebazaarServices: CafebazaarServices
) {
    suspend fun getSubscriptions() = sharifmehrServices.getSubscriptions()

    suspend fun postOrder(body: BodyInsertPayment) = sharifmehrServices.postOrder(body)

    suspend fun checkOrder(body: BodyCheckOrder) = sharifmehrServices.checkOrder(body)

    /**
     * Retrofit URL-encodes both values into the request path, with the package name first and the
     * purchase token second.
     */
    suspend fun getActiveSubscriptions(packageName: String, purchaseToken: String) =
        cafebazaarServices.getActiveSubscriptions(packageName, purchaseToken)
}
