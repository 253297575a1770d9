// Part of the Poolakey stand-in (see ir/cafebazaar/poolakey/Payment.kt): what is to be bought.
package ir.cafebazaar.poolakey.request

data class PurchaseRequest(
    val productId: String,
    val payload: String? = null,
    val dynamicPriceToken: String? = null
)
