// Stand-in for the Adivery ad SDK (not served here): the small helpers its network adapters
// call (log, views, assets, futures, the ad-request fetch, the dialog host). There is no ad
// server here: a fetch answers at once with no networks, and no asset is served.
package com.adivery.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.CompletionException

object Logger {
    private const val TAG = "Adivery"
    private var debug = false

    fun setDebug(enabled: Boolean) { debug = enabled }
    fun log(message: String) { if (debug) Log.d(TAG, message) }
    fun warn(message: String) { Log.w(TAG, message) }
    fun error(message: String, e: Throwable? = null) { Log.e(TAG, message, e) }
}

object Views {
    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    /** The app icon's bytes for the full-screen ad view; the stand-in's view draws none. */
    fun openAppIcon(context: Context): InputStream = ByteArrayInputStream(ByteArray(0))
}

object AssetSource {
    fun open(path: String): InputStream = throw FileNotFoundException("No ad asset is served here: $path")
}

/** A result computed at once; a failure is kept wrapped as a CompletionException. */
class AdFuture<T> private constructor(private val value: T?, private val error: Throwable?) {
    @Suppress("UNCHECKED_CAST")
    fun <R> then(block: (T) -> R): AdFuture<R> =
        if (error != null) AdFuture(null, error) else supply { block(value as T) }

    fun recover(block: (Throwable) -> T): AdFuture<T> = if (error == null) this else supply { block(error) }

    companion object {
        fun <T> supply(block: () -> T): AdFuture<T> = try {
            AdFuture(block(), null)
        } catch (e: CompletionException) {
            AdFuture(null, e)
        } catch (e: Exception) {
            AdFuture(null, CompletionException(e))
        }
    }
}

object AdFetcher {
    fun fetch(
        context: Context,
        sdk: AdiverySdk,
        placementId: String,
        placementType: String,
        timeout: Int
    ): AdFuture<NetworkData.NetworkResponse?> =
        AdFuture.supply { NetworkData.NetworkResponse(emptyList(), null, 200) }
}

object AdUrls {
    fun adRequest(): String = "adivery-stand-in:ad-request"
}

/** Holds a full-screen ad's container over an activity. */
class DialogHost(private var activity: Activity, private val container: FrameLayout) {
    fun attach(activity: Activity) { this.activity = activity }

    fun show() {
        activity.addContentView(
            container,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
