package interception

import httpexchange.Exchange
import okhttp3.Interceptor
import okhttp3.Request

// What app/network/RequestInterceptor reads from OkHttp's Interceptor.Chain as properties.

/** The chain's request: Interceptor.Chain.request(). */
val Interceptor.Chain.request: Request
    get() = request()

/**
 * The chain's exchange. OkHttp keeps it internal to its RealInterceptorChain, so app code has none
 * to give: this is null (only the never-used CallServerInterceptor branch reads it).
 */
val Interceptor.Chain.exchange: Exchange?
    get() = null
