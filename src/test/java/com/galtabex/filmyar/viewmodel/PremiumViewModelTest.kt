/*
 * Walks PremiumViewModel through a purchase on the in-process server. Plans are loaded, and an
 * order check for an unused token reports not valid. A payment for the first plan is then stored,
 * clearing its state emits null, and the same token checks valid with an expiry about thirty days
 * ahead. Other tests cover the second purchase service's reply for an unpaid token and the
 * try-again text when the server is down.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.repository.PremiumRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    @get:Rule val standIn = StandIn()

    /**
     * Lazy, because the rule sets apps and the second service only in before(), which runs after
     * field initialisers.
     */
    private val vm by lazy { PremiumViewModel(context, PremiumRepository(standIn.apps, standIn.cafebazaar)) }
    private val pkg = "com.example.filmyarapp"

    @Test
    fun plansOrderAndItsCheck() {
        val plans = vm.subscriptionsState.nextResult(vm::loadSubscriptions).successData
        assertEquals("premium_1_month", plans.first().productId)

        val noOrder = vm.checkOrderResult.nextResult { vm.checkOrder(BodyCheckOrder("token-1", pkg)) }
        assertEquals(false, noOrder.successData.valid)

        // The last argument, 30, pairs with the expiry check below; the product id and price come
        // from the first plan.
        val order = BodyInsertPayment(pkg, plans.first().productId, plans.first().newPrice, "myket", "token-1", 30)
        val stored = vm.insertPaymentState.nextResult { vm.insertPayment(order) }
        assertEquals(true, stored.successData.success)
        // Clearing emits null, which nextResult counts as a result, so the state is empty before
        // the next payment is sent.
        assertNull(vm.insertPaymentState.nextResult(vm::clearInsertPaymentState))

        val checked = vm.checkOrderResult.nextResult { vm.checkOrder(BodyCheckOrder("token-1", pkg)) }.successData
        assertEquals(true, checked.valid)
        // expireDate is in seconds and must exceed now plus 29 days of 86400 s, a margin just
        // under the 30 days paid for.
        assertTrue(checked.expireDate!! > System.currentTimeMillis() / 1000 + 29 * 86400)

        // The server rejects an order without a token: the response's own message is reported.
        val rejected = vm.insertPaymentState.nextResult { vm.insertPayment(order.copy(purchaseToken = "")) }
        // The non-null assertion is needed because insertPaymentState holds a nullable value.
        assertEquals("Bad Request", rejected!!.message)
    }

    @Test
    fun cafebazaarReportsNoSubscriptionForAnUnpaidToken() {
        val result = vm.activeSubscriptions.nextResult { vm.fetchActiveSubscriptions("unpaid-token") }
        assertEquals("no subscription found", result.successData.errorDescription)
        assertNull(vm.activeSubscriptions.nextResult(vm::clearPurchaseState))
    }

    @Test
    fun aFailedRequestGivesTheTryAgainText() {
        standIn.goDown()
        val result = vm.subscriptionsState.nextResult(vm::loadSubscriptions)
        assertEquals(context.getString(R.string.error_try_again), result.message)
    }
}
