// Part of the Poolakey stand-in (see ir/cafebazaar/poolakey/Payment.kt): one purchase.
package ir.cafebazaar.poolakey.entity

data class PurchaseInfo(
    val productId: String,
    val purchaseToken: String,
    val payload: String,
    val packageName: String
)
