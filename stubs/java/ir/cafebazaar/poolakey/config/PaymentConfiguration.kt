// Part of the Poolakey stand-in (see ir/cafebazaar/poolakey/Payment.kt): the payment settings.
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(
    val localSecurityCheck: SecurityCheck,
    val shouldSupportSubscription: Boolean = true
)

sealed class SecurityCheck {
    object Disable : SecurityCheck()
    data class Enable(val rsaPublicKey: String) : SecurityCheck()
}
