/*
 * Checks that the interceptor adds its headers for kind 0 and kind 1 and still forwards the
 * request. Each call goes through a fresh OkHttp client to an in-process HTTP server on a loopback
 * port. The server's handler records four chosen request headers into a shared list. get makes one
 * call and returns the newest recorded map. auth recomputes the expected kind-0 hash for a given
 * Unix second, so the test can match the header against a window of seconds.
 */
package app.network

import com.galtabex.filmyar.utils.PISHKHAN_API_SECRET
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** RequestInterceptor kinds 0 and 1 add their headers and pass the request on to a local server. */
class RequestInterceptorTest {
    private lateinit var server: HttpServer
    /**
     * One map per request the server handled, keyed by header name, with null where a header was
     * absent. It is guarded by synchronized because the handler runs on the server's own thread.
     */
    private val seen = mutableListOf<Map<String, String?>>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which get reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val headers = exchange.requestHeaders
            synchronized(seen) {
                seen += listOf("X-App-Auth", "accept", "User-Agent", "CAFEBAZAAR-PISHKHAN-API-SECRET")
                    .associateWith { headers.getFirst(it) }
            }
            val body = "ok".toByteArray()
            // The declared length must match the bytes written, here 2 for "ok".
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun get(kind: Int): Map<String, String?> {
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor(kind)).build()
        // The path only needs to reach the server, since the context "/" matches every path.
        val url = "http://127.0.0.1:${server.address.port}/filmyar/api/"
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            assertEquals(200, response.code)
            assertEquals("ok", response.body!!.string())
        }
        // execute has returned by now, so the last entry holds this request's headers.
        return synchronized(seen) { seen.last() }
    }

    /**
     * Lowercase hex of the SHA-256 of a string built around the given second, always 64 characters
     * for the 32-byte digest.
     */
    private fun auth(utcSeconds: Long): String =
        MessageDigest.getInstance("SHA-256")
            .digest("Filmyar_${utcSeconds}_ZjpjamBwUXc5fm1GWXNlVzMnWD9uWw==".toByteArray())
            .joinToString("") { "%02x".format(it) }

    @Test
    fun authHeadersAreAddedAndTheAuthFollowsTheClock() {
        val before = System.currentTimeMillis() / 1000
        val first = get(0)
        val after = System.currentTimeMillis() / 1000

        val firstAuth = first["X-App-Auth"]!!
        assertTrue(firstAuth, firstAuth.matches(Regex("[0-9a-f]{64}")))
        // The interceptor reads the clock somewhere between before and after, so one second in
        // that inclusive range must hash to the header; a call that straddles a second boundary
        // gives two candidates.
        assertTrue(firstAuth, (before..after).any { auth(it) == firstAuth })
        assertEquals("application/json", first["accept"])
        assertEquals("com.example.filmyarapp-2.0.11-m", first["User-Agent"])
        assertEquals(null, first["CAFEBAZAAR-PISHKHAN-API-SECRET"])

        // A request in a later second carries that second's hash.
        Thread.sleep((after + 1) * 1000 - System.currentTimeMillis() + 50)
        val secondAuth = get(0)["X-App-Auth"]!!
        // The sleep puts the second request at least 50 ms into a later second than any the first
        // could have used, so the two hashes must differ.
        assertNotEquals(firstAuth, secondAuth)
        assertTrue(secondAuth, (after + 1..System.currentTimeMillis() / 1000).any { auth(it) == secondAuth })
    }

    @Test
    fun cafebazaarSecretHeaderIsAdded() {
        val headers = get(1)
        // Kind 1 sends the secret header but not the kind-0 hash.
        assertEquals(PISHKHAN_API_SECRET, headers["CAFEBAZAAR-PISHKHAN-API-SECRET"])
        assertEquals(null, headers["X-App-Auth"])
    }
}
