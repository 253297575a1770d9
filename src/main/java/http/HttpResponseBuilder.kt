package http

import okhttp3.Handshake
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp's Response.Builder as the inlined CallServerInterceptor in app/network/RequestInterceptor
 * fills it: its fields (internal to OkHttp) set directly.
 */
abstract class HttpResponseBuilder {
    var request: Request? = null
    var handshake: Handshake? = null
    /**
     * Send and receive times in milliseconds; both stay 0 until the interceptor sets them.
     */
    var sentAtMillis = 0L
    var receivedAtMillis = 0L

    abstract fun build(): Response
}
