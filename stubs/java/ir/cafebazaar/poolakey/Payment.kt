// Stand-in for Cafebazaar's in-app billing library Poolakey (ir.cafebazaar.poolakey, JitPack's
// com.github.cafebazaar.Poolakey, which no registry here serves): the members this build calls,
// in Poolakey's names and shapes. No store app is bound: connecting needs the Bazaar app
// (com.farsitel.bazaar) installed, and the answers come from the purchases a test recorded with
// CafebazaarBillingStandIn.recordPurchase. With none recorded it is unpaid: a subscription flow
// ends cancelled, the subscribed list is empty. The configured public key is never checked.
package ir.cafebazaar.poolakey

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.exception.BazaarNotFoundException
import ir.cafebazaar.poolakey.exception.DisconnectException
import ir.cafebazaar.poolakey.request.PurchaseRequest

class Payment(context: Context, config: PaymentConfiguration) {

    private val context = context.applicationContext ?: context
    private var state = ConnectionState.Disconnected
    private var disconnectedListener: (() -> Unit)? = null

    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val connectionCallback = ConnectionCallback().apply(callback)
        val connection = object : Connection {
            override fun getState(): ConnectionState = state
            override fun disconnect() {
                if (state == ConnectionState.Connected) {
                    state = ConnectionState.Disconnected
                    disconnectedListener?.invoke()
                }
            }
        }
        try {
            context.packageManager.getPackageInfo(BAZAAR_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            connectionCallback.connectionFailed.invoke(BazaarNotFoundException())
            return connection
        }
        state = ConnectionState.Connected
        disconnectedListener = connectionCallback.disconnected
        connectionCallback.connectionSucceed.invoke()
        return connection
    }

    fun subscribeProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit
    ) {
        val purchaseCallback = PurchaseCallback().apply(callback)
        if (state != ConnectionState.Connected) {
            purchaseCallback.failedToBeginFlow.invoke(DisconnectException())
            return
        }
        purchaseCallback.purchaseFlowBegan.invoke()
        val token = CafebazaarBillingStandIn.tokenOf(request.productId)
        if (token == null) {
            purchaseCallback.purchaseCanceled.invoke()
        } else {
            purchaseCallback.purchaseSucceed.invoke(
                PurchaseInfo(request.productId, token, request.payload.orEmpty(), context.packageName)
            )
        }
    }

    fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) {
        val queryCallback = PurchaseQueryCallback().apply(callback)
        if (state != ConnectionState.Connected) {
            queryCallback.queryFailed.invoke(DisconnectException())
            return
        }
        queryCallback.querySucceed.invoke(
            CafebazaarBillingStandIn.purchases().map { (productId, token) ->
                PurchaseInfo(productId, token, "", context.packageName)
            }
        )
    }

    private companion object {
        const val BAZAAR_PACKAGE = "com.farsitel.bazaar"
    }
}

interface Connection {
    fun getState(): ConnectionState
    fun disconnect()
}

enum class ConnectionState { Connected, FailedToConnect, Disconnected }

/**
 * Test hook of this stand-in. Nothing in the app, a start or a setting calls it: only a test's own
 * call records a purchase; until then the store is unpaid.
 */
object CafebazaarBillingStandIn {
    private val purchases = LinkedHashMap<String, String>()

    /**
     * For tests only: the user is subscribed to productId with this token. From now on a
     * subscription flow for it succeeds with this token and the subscribed list holds it.
     */
    @JvmStatic
    @Synchronized
    fun recordPurchase(productId: String, token: String) {
        purchases[productId] = token
    }

    /** For tests only: the store forgets every purchase (unpaid again). */
    @JvmStatic
    @Synchronized
    fun clear() = purchases.clear()

    @Synchronized
    internal fun tokenOf(productId: String): String? = purchases[productId]

    @Synchronized
    internal fun purchases(): List<Pair<String, String>> = purchases.toList()
}
