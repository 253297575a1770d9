// Part of the Poolakey stand-in (see ir/cafebazaar/poolakey/Payment.kt): its failures.
package ir.cafebazaar.poolakey.exception

class BazaarNotFoundException : IllegalStateException("Bazaar is not installed")

class DisconnectException : IllegalStateException("We can't communicate with Bazaar: Service is disconnected")
