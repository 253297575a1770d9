/*
 * Runs two billing back ends behind PaymentService. One stores a BillingHelper in helperRef and
 * drives setup, inventory queries and purchase flows through it. The other stores a Poolakey
 * Payment in otherRef and uses its callback blocks for connecting, querying and subscribing.
 * connect(...) must run before queryPurchasedTokens or purchaseCafebazaar, or they report failure.
 * disconnect tears down both sides.
 */
package app.network

import billing.BillingLifecycle
import billinghelper.BillingHelper

import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity as J

import com.galtabex.filmyar.utils.BILLING_KEY

import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.request.PurchaseRequest as BazaarPurchaseRequest

import payment.PaymentConnection
import payment.PaymentService
import payment.PurchaseRequest

import kotlin.jvm.internal.Ref

class BillingSession(
    val helperRef: Ref.ObjectRef<Any?>,
    val otherRef: Ref.ObjectRef<Any?>
) : BillingLifecycle(), PaymentService {
    /** The Cafebazaar connection; [otherRef] holds its [Payment], [helperRef] Myket's helper. */
    private var connection: PaymentConnection? = null

    /**
     * Releases the helper's connection through its service when there is one, marks the helper
     * disposed and empties helperRef, so the next startHelper builds a fresh helper.
     */
    override fun destroy() {
        Log.d("myLog", "Destroying helper.")
        val helper = helperRef.element
        if (helper != null) {
            val helperInstance = helper as BillingHelper
            val service = helperInstance.service
            if (service != null) {
                service.a(helperInstance.connection)
            }
            helperInstance.disposed = true
            helperInstance.connection = null
            helperRef.element = null
        }
    }

    /**
     * Creates the helper only on first use but calls startSetup on every call. Any exception
     * becomes false, so true means setup was started, not that it finished.
     */
    fun startHelper(activity: J): Boolean {
        return try {
            if (helperRef.element == null) {
                helperRef.element = BillingHelper(activity, BILLING_KEY)
            }
            val helper = helperRef.element as BillingHelper?
            helper?.startSetup()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun connect(activity: J): Boolean = startHelper(activity)

    /**
     * With no helper this fails at once. Otherwise it returns purchase tokens with null ones
     * dropped, or fails with the result message.
     */
    override fun queryPurchases(onSuccess: (List<String>) -> Unit, onFailure: (Throwable) -> Unit) {
        val helper = helperRef.element as BillingHelper?
            ?: return onFailure(IllegalStateException("Myket billing is not set up"))
        helper.queryInventoryAsync { result, purchases ->
            if (result.isSuccess) onSuccess(purchases.mapNotNull { it.token })
            else onFailure(IllegalStateException(result.message))
        }
    }

    override fun purchaseMyket(
        activity: J,
        request: PurchaseRequest,
        purchaseTokenReceived: (String) -> Unit,
        connectionFailed: () -> Unit,
        connectionNoAccess: () -> Unit
    ) {
        // A setup exception is reported as connectionFailed, and then no purchase flow is
        // launched.
        if (!startHelper(activity)) return connectionFailed()
        val callback = PurchaseCallback(connectionNoAccess, connectionFailed, purchaseTokenReceived)
        (helperRef.element as BillingHelper)
            .launchPurchaseFlow(activity, request.productId, callback::onPurchaseFinished, request.payload)
    }

    override fun connect(
        initProcessSuccess: () -> Unit,
        initProcessFailed: (Throwable) -> Unit,
        disconnected: () -> Unit
    ): PaymentConnection {
        // Built from the application context with signature checks against BILLING_KEY, and stored
        // in otherRef before connecting so later queries and purchases can reach it.
        val payment = Payment(applicationContext(), PaymentConfiguration(SecurityCheck.Enable(BILLING_KEY)))
        otherRef.element = payment
        // The returned connection is also kept so disconnect can close it.
        return payment.connect {
            connectionSucceed { initProcessSuccess() }
            connectionFailed { initProcessFailed(it) }
            disconnected { disconnected() }
        }.also { connection = it }
    }

    override fun queryPurchasedTokens(onSuccess: (List<String>) -> Unit, onFailure: (Throwable) -> Unit) {
        val payment = otherRef.element as Payment?
            ?: return onFailure(IllegalStateException("Cafebazaar billing is not connected"))
        payment.getSubscribedProducts {
            querySucceed { purchases -> onSuccess(purchases.map { it.purchaseToken }) }
            queryFailed { onFailure(it) }
        }
    }

    override fun purchaseCafebazaar(
        activity: J,
        productId: String,
        payload: String,
        purchaseTokenReceived: (String) -> Unit,
        connectionFailed: () -> Unit,
        connectionNoAccess: () -> Unit
    ) {
        // Without a prior connect(...) there is no Payment, and that is reported as
        // connectionFailed.
        val payment = otherRef.element as Payment? ?: return connectionFailed()
        // A user cancel maps to connectionNoAccess. A failed purchase and a flow that cannot start
        // both map to connectionFailed.
        payment.subscribeProduct(activity.activityResultRegistry, BazaarPurchaseRequest(productId, payload)) {
            purchaseSucceed { purchaseTokenReceived(it.purchaseToken) }
            purchaseCanceled { connectionNoAccess() }
            purchaseFailed { connectionFailed() }
            failedToBeginFlow { connectionFailed() }
        }
    }

    override fun disconnect() {
        // Clears the helper first, then closes and forgets the Payment connection, so a later
        // connect(...) starts from nothing.
        destroy()
        connection?.disconnect()
        connection = null
        otherRef.element = null
    }

    /** Cafebazaar's connect is called without a context: the running application's. */
    private fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
