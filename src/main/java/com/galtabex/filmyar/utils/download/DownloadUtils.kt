/*
 * Resolves a download link to its first redirect target and caches it per link. In mode 1 it opens
 * the result in an external download manager app, falling back to a store page. Results reach the
 * UI as SnackBarEvents emissions.
 */
package com.galtabex.filmyar.utils.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import com.galtabex.filmyar.R
import events.LinkErrorEvent
import events.MessageEvent
import events.SnackBarEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object DownloadUtils {
    /**
     * Maps each original link to its resolved URL. Only successful resolutions are stored and
     * entries are never removed. A failed resolution emits LinkErrorEvent, caches nothing, and is
     * retried on the next call for that link.
     */
    private val fileUrls = ConcurrentHashMap<String, String>()

    suspend fun showDownloadOptions(
        context: Context,
        downloadUrl: String,
        title: String?,
        mode: Int
    ) {
        var finalUrl: String? = null
        if ( fileUrls[downloadUrl] != null){
            Log.d("DM", "read from fileUrls ...")
            finalUrl = fileUrls[downloadUrl]
        }else{
            withContext(Dispatchers.IO) {
                finalUrl = resolveRedirect(downloadUrl)
                finalUrl?.let {
                    fileUrls[downloadUrl] = it
                } ?: run {
                    SnackBarEvents._snackBarEvent.emit(LinkErrorEvent())
                }
            }
        }
        Log.d("DM", "finalUrl: $finalUrl")
        // Only mode 1 with a resolved URL launches anything. Other modes just resolve and cache the
        // URL.
        if (mode == 1 && finalUrl != null) { // DIO Download manager
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // finalUrl is a local var written inside the withContext lambda, so Kotlin cannot
                // smart-cast it and !! is needed despite the null check above.
                setDataAndType(finalUrl!!.toUri(), "application/octet-stream")
                setPackage("com.dv.adm.pay") // پکیج ADM (Pay Version)

                if (title != null) {
                    putExtra("filename", title)
                }
            }

            // Tries the first package, then the second. Only if both are missing does it open the
            // store, first by market URI and then by web URL.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    intent.setPackage("com.dv.adm")
                    context.startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                    try {
                        val marketIntent = Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=com.dv.adm".toUri()
                        )
                        context.startActivity(marketIntent)
                    } catch (e3: Exception) {
                        val webIntent = Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=com.dv.adm.pay".toUri()
                        )
                        context.startActivity(webIntent)
                    }
                    // Reached only after a store intent has started. If the web intent also
                    // throws, the exception leaves the method and no message is emitted.
                    val message = context.getString(R.string.dio_not_installed)
                    SnackBarEvents._snackBarEvent.emit(MessageEvent(message))
                }
            }
        }

    }
    /**
     * Sends one request without following redirects and returns the Location header, or url itself
     * when the response has none. Any exception gives null. For example, a 302 with a Location
     * header yields that header, and a 200 yields url. A new client is built on each call.
     */
    private suspend fun resolveRedirect(url: String): String? {
        Log.d("DM", "resolving Redirect ...")
        var finalUrl: String? = null
        try {
            // Redirects are not followed so the Location header can be read
            val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(false)
                .followSslRedirects(false)
                .build()

            val request = Request.Builder()
                .url(url)
                .build()

            finalUrl = client.newCall(request).execute().use { it.header("Location") } ?: url
        } catch (e: Exception) {
            Log.e("myLog", "resolveRedirect: ", e)
            finalUrl = null
        }
        return finalUrl
    }
}
