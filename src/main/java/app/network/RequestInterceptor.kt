/*
 * Chooses its behaviour by kind. Kind 0 adds a time-based hashed auth header plus fixed headers,
 * and kind 1 adds one API-secret header; both pass the request on with chain.proceed. Any other
 * kind never calls proceed. It performs the HTTP exchange itself: it writes the headers and body
 * through the exchange's codec, reads the response headers and opens the body. So it needs a chain
 * that already carries an exchange. An I/O error while sending is held back, and a later read
 * error is attached to it as suppressed.
 */
package app.network

import com.galtabex.filmyar.utils.PISHKHAN_API_SECRET

import okhttp3.Interceptor
import okhttp3.Response
import http.HttpResponseBuilder

import httpexchange.ExchangeRequestSink

import okhttp3.internal.http.HttpMethod

import interception.exchange

import java.io.IOException
import java.net.ProtocolException
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone

import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer

class RequestInterceptor(val kind: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        when (kind) {
            0 -> {
                // Signs the request with a hash of the current time
                val endTimeSec = (Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000)
                val strPass = "Filmyar_" + endTimeSec + "_ZjpjamBwUXc5fm1GWXNlVzMnWD9uWw=="
                // SHA-256 of the string's UTF-8 bytes, written as 64 lowercase hex characters, two
                // per byte.
                fun String.sha256() =
                    MessageDigest
                        .getInstance("SHA-256")
                        .digest(this.toByteArray())
                        .joinToString("") { "%02x".format(it) }

                val authString = strPass.sha256()

                val builder = chain.request().newBuilder()
                // header replaces any existing value with the same name instead of adding a second
                // one.
                builder.header("X-App-Auth", authString)
                builder.header("accept", "application/json")
                builder.header("User-Agent", "com.example.filmyarapp-2.0.11-m")
                return chain.proceed(builder.build())
            }
            1 -> {
                val builder = chain.request().newBuilder()
                // Only this header changes; the request is otherwise passed on as it is.
                builder.header("CAFEBAZAAR-PISHKHAN-API-SECRET", PISHKHAN_API_SECRET)
                return chain.proceed(builder.build())
            }
            else -> {
                // Writes the request to the connection and reads the response
                val exchange = chain.exchange!!
                val call = exchange.call
                val codec = exchange.codec
                val connection = exchange.connection
                val request = chain.request()
                val requestBody = request.body
                // Taken before the headers are written and stamped on the response as its send
                // time.
                val sentAtMillis = System.currentTimeMillis()
                var invokeStartEvent = true
                var responseBuilder: HttpResponseBuilder? = null
                var sendRequestException: IOException? = null
                try {
                    try {
                        // Each write step reports its error to trackFailure before rethrowing it,
                        // for the outer catch to judge.
                        codec.writeRequestHeaders(request)
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                        // With Expect: 100-continue, the headers are flushed and the server's
                        // answer is read before any body is sent. A null builder means the body
                        // should go ahead. A builder means the server has already replied, so the
                        // body is skipped.
                        if ("100-continue".equals(request.headers.get("Expect"), ignoreCase = true)) {
                            try {
                                codec.flushRequest()
                            } catch (e: IOException) {
                                exchange.trackFailure(e)
                                throw e
                            }
                            responseBuilder = exchange.readResponseHeaders(true)
                            invokeStartEvent = false
                        }
                        if (responseBuilder == null) {
                            // The same length, possibly -1 if unknown, goes to both the codec and
                            // ExchangeRequestSink. Closing the sink ends the body before
                            // finishRequest.
                            val contentLength = request.body!!.contentLength()
                            val sink = codec.createRequestBody(request, contentLength)
                            val bufferedSink = ExchangeRequestSink(exchange, sink, contentLength).buffer()
                            requestBody.writeTo(bufferedSink)
                            bufferedSink.close()
                        } else {
                            // The body was not sent, so the request side is marked done. A
                            // non-HTTP/2 connection is also barred from taking further exchanges.
                            call.messageDone(exchange, true, false, null)
                            if (connection.http2Connection == null) {
                                codec.connection().noNewExchanges()
                            }
                        }
                    } else {
                        // No body to send, so the request side is marked done at once.
                        call.messageDone(exchange, true, false, null)
                    }
                    try {
                        codec.finishRequest()
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                } catch (e: IOException) {
                    // A connection shutdown, or an error that left the exchange not failed, is
                    // thrown now. Otherwise the error is held and the response is still read.
                    if (e is ConnectionShutdownException) {
                        throw e
                    }
                    if (!exchange.failed) {
                        throw e
                    }
                    sendRequestException = e
                }
                try {
                    // Only the 100-continue path can have filled the builder already; otherwise
                    // the headers are read here and must not be null.
                    if (responseBuilder == null) {
                        responseBuilder = exchange.readResponseHeaders(false)!!
                        if (invokeStartEvent) {
                            invokeStartEvent = false
                        }
                    }
                    responseBuilder.request = request
                    responseBuilder.handshake = connection.handshake
                    responseBuilder.sentAtMillis = sentAtMillis
                    responseBuilder.receivedAtMillis = System.currentTimeMillis()
                    var response = responseBuilder.build()
                    var code = response.code
                    // Informational responses are skipped in favour of the final one
                    if (code == 100 || code in 102..199) {
                        val continueBuilder = exchange.readResponseHeaders(false)!!
                        continueBuilder.request = request
                        continueBuilder.handshake = connection.handshake
                        continueBuilder.sentAtMillis = sentAtMillis
                        continueBuilder.receivedAtMillis = System.currentTimeMillis()
                        response = continueBuilder.build()
                        code = response.code
                    }
                    val bodyBuilder = response.newBuilder()
                    bodyBuilder.body(exchange.openResponseBody(response))
                    val finalResponse = bodyBuilder.build()
                    // Connection: close on either the request or the response stops this
                    // connection from taking new exchanges.
                    if ("close".equals(finalResponse.request.headers.get("Connection"), ignoreCase = true)
                        || "close".equals(finalResponse.header("Connection"), ignoreCase = true)
                    ) {
                        codec.connection().noNewExchanges()
                    }
                    // 204 and 205 carry no body. A declared length of 0 or an unknown length (-1)
                    // returns normally, but a 204 declaring 10 raises ProtocolException.
                    if (code != 204 && code != 205) {
                        return finalResponse
                    }
                    val body = finalResponse.body
                    val contentLength = body?.contentLength() ?: -1L
                    if (contentLength <= 0L) {
                        return finalResponse
                    }
                    throw ProtocolException("HTTP $code had non-zero Content-Length: ${body?.contentLength()}")
                } catch (e: IOException) {
                    // A held send error wins: the read error is attached to it as suppressed, and
                    // the send error is thrown.
                    if (sendRequestException != null) {
                        sendRequestException.addSuppressed(e)
                        throw sendRequestException
                    }
                    throw e
                }
            }
        }
    }
}
