/*
 * Estimates download speed by timing a full read of a test file on the IO dispatcher. If anything
 * throws, it falls back to the active network's reported downstream bandwidth.
 */
package com.galtabex.filmyar.utils.network

import android.content.Context
import android.net.ConnectivityManager
import com.galtabex.filmyar.utils.serverUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class NetworkSpeedChecker(private val context: Context) {

    suspend fun measureNetworkSpeed(): Double? {
        return withContext(Dispatchers.IO) {
            try {
                val startTime = System.currentTimeMillis()

                URL(serverUrl("https://speedtest.example/testfile.bin")).openStream().use { inputStream ->
                    val buffer = ByteArray(8192)
                    // The bytes are discarded; only the time taken to reach the end of the stream
                    // counts.
                    while (inputStream.read(buffer) != -1) {}
                }

                val endTime = System.currentTimeMillis()
                val totalDownloadTime = (endTime - startTime) / 1000.0
                // Equals 0.8 divided by elapsed seconds: a 2 s download gives 8,000,000 / 2 /
                // 1,000,000 / 10 = 0.4.
                val downloadSpeedMbps = (8 * 1_000_000.0 / totalDownloadTime) / 1_000_000.0 / 10

                downloadSpeedMbps.coerceAtLeast(0.0)
            } catch (e: Exception) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                // A missing network or missing capabilities gives 0.0; otherwise the result is
                // kbps / 1000 / 10, so 50,000 kbps gives 5.0.
                val cap = networkCapabilities?.linkDownstreamBandwidthKbps?.toDouble() ?: 0.0
                val downloadSpeedMbps = (cap/1000) / 10.0
                downloadSpeedMbps
            }
        }
    }
}
