/*
 * Holds small shared helpers: conditional runs, first-letter capitalization, a readable device
 * name, a size-to-quality mapping and file-size formatting.
 */
package com.galtabex.filmyar.utils

import android.content.Context
import android.os.Build
import android.text.format.Formatter
import com.galtabex.filmyar.data.model.general.VideoQuality
import java.text.DecimalFormat
import java.util.Locale

/**
 * Always prints two decimals, e.g. 1.5 gives "1.50".
 */
val decimalFormat = DecimalFormat("0.00")

inline fun runIf(
    condition: Boolean,
    work: () -> Unit,
) {
    if (condition) work()
}

/** [runIf] with the condition as the receiver. */
inline fun Boolean.ifTrue(work: () -> Unit) = runIf(this, work)

/** [runIf] with the condition as the receiver. */
inline fun Boolean.whenTrue(work: () -> Unit) = runIf(this, work)

fun String.capitalize() =
    run {
        // Guard needed because substring(0, 1) would throw on an empty string.
        if (isEmpty()) return@run this
        substring(0, 1).uppercase(Locale.ROOT) + substring(1)
    }

fun deviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Avoids repeating the brand, e.g. a model "Pixel 7" from "Google" gives "Google Pixel 7",
    // while a model already starting with the manufacturer, in any letter case, is used alone.
    return if (model.startsWith(manufacturer, ignoreCase = true)) {
        model.capitalize()
    } else {
        "${manufacturer.capitalize()} $model"
    }
}

fun videoQualityFor(size: Double): VideoQuality =
    when {
        // Bounds are exclusive from above, e.g. 1.5 falls to _720P and 6.0 to _1080HQ.
        size < 1.5 -> VideoQuality._480P
        size < 3.5 -> VideoQuality._720P
        size < 6 -> VideoQuality._1080P
        size < 9 -> VideoQuality._1080HQ
        else -> VideoQuality.BLURAY
    }

/** [bytes] as a size for display, e.g. 1500000 gives "1.5 MB". */
fun Context.getFileSize(bytes: Long): String = Formatter.formatFileSize(this, bytes)
