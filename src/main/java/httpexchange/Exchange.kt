package httpexchange

import http.HttpResponseBuilder
import java.io.IOException
import okhttp3.Handshake
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.ForwardingSink
import okio.Sink

// OkHttp's internal Exchange (one request and response on a connection) as the inlined
// CallServerInterceptor in app/network/RequestInterceptor calls it. OkHttp keeps these members
// internal or private.

abstract class Exchange {
    abstract val call: Call
    abstract val codec: Codec
    abstract val connection: Connection
    /** Whether a failure was tracked on this exchange. */
    abstract val failed: Boolean

    /**
     * After a failure is tracked here, [failed] reports true for this exchange.
     */
    abstract fun trackFailure(e: IOException)
    /**
     * May return null, so callers must check before building a response from it.
     */
    abstract fun readResponseHeaders(expectContinue: Boolean): HttpResponseBuilder?
    abstract fun openResponseBody(response: Response): ResponseBody

    /** RealCall: told when the request or response side of an exchange is done. */
    abstract class Call {
        /**
         * [e] is the failure that ended that side, or null when it ended normally. The result is
         * nullable and has to be checked.
         */
        abstract fun messageDone(exchange: Exchange, requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException?
    }

    /** ExchangeCodec: writes the request and finds its connection. */
    abstract class Codec {
        abstract fun writeRequestHeaders(request: Request)
        abstract fun flushRequest()
        /**
         * [contentLength] is -1 when the body length is unknown, following OkHttp's request body
         * convention.
         */
        abstract fun createRequestBody(request: Request, contentLength: Long): Sink
        abstract fun finishRequest()
        abstract fun connection(): Connection
    }

    /** RealConnection: its HTTP/2 connection (null for HTTP/1), its handshake, and noNewExchanges. */
    abstract class Connection {
        abstract val http2Connection: Any?
        abstract val handshake: Handshake?
        abstract fun noNewExchanges()
    }
}

/** Exchange.RequestBodySink (private in OkHttp): the request body's sink, writing through to [delegate]. */
class ExchangeRequestSink(exchange: Exchange, delegate: Sink, contentLength: Long) : ForwardingSink(delegate)
