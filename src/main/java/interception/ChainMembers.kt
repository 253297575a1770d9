package interception

import httpexchange.Exchange
import okhttp3.Interceptor

/**
 * The chain's exchange. OkHttp keeps it internal to its RealInterceptorChain, so app code has none
 * to give: this is null (only the never-used CallServerInterceptor branch reads it).
 */
val Interceptor.Chain.exchange: Exchange?
    get() = null
