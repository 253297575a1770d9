package payment

import androidx.fragment.app.FragmentActivity

/**
 * The store billing the screens use: Cafebazaar (connect, query the subscribed tokens, subscribe)
 * and Myket (set up with the activity, query the purchased tokens, purchase). Implemented by
 * [app.network.BillingSession], which the DI builds as [PaymentHandler].
 */
interface PaymentService {
    fun connect(
        initProcessSuccess: () -> Unit,
        initProcessFailed: (Throwable) -> Unit,
        disconnected: () -> Unit
    ): PaymentConnection

    fun connect(activity: FragmentActivity): Boolean

    fun queryPurchasedTokens(onSuccess: (List<String>) -> Unit, onFailure: (Throwable) -> Unit)

    fun queryPurchases(onSuccess: (List<String>) -> Unit, onFailure: (Throwable) -> Unit)

    fun purchaseCafebazaar(
        activity: FragmentActivity,
        productId: String,
        payload: String,
        purchaseTokenReceived: (String) -> Unit,
        connectionFailed: () -> Unit,
        connectionNoAccess: () -> Unit
    )

    fun purchaseMyket(
        activity: FragmentActivity,
        request: PurchaseRequest,
        purchaseTokenReceived: (String) -> Unit,
        connectionFailed: () -> Unit,
        connectionNoAccess: () -> Unit
    )

    fun disconnect()
}

/**
 * Callers name the billing implementation through this alias, so only the alias needs changing to
 * swap it.
 */
typealias PaymentHandler = app.network.BillingSession

/**
 * Callers hold the connection under this alias rather than the library type.
 */
typealias PaymentConnection = ir.cafebazaar.poolakey.Connection

/**
 * A data class, so two requests are equal exactly when both product id and payload match.
 */
data class PurchaseRequest(val productId: String, val payload: String)
