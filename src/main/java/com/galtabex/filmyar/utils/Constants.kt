package com.galtabex.filmyar.utils

/**
 * A server address the code names, or, when the system property `filmyar.server` is set (for
 * example `http://127.0.0.1:8080` for the local stand-in), the same path on that server.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("filmyar.server") ?: return url
    return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
}

// The app's secret for Cafebazaar's Pishkhan (developer) API, sent by RequestInterceptor(1) as the
// CAFEBAZAAR-PISHKHAN-API-SECRET header. The secret is not part of the sources, so it is empty here.
const val PISHKHAN_API_SECRET = ""
