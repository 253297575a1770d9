package windowinsets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** androidx.core's WindowInsetsCompat. */
typealias InsetsSnapshot = WindowInsetsCompat

/** WindowInsetsCompat's private implementation, through which the decompiled code reads insets: the insets themselves. */
val WindowInsetsCompat.impl: WindowInsetsCompat
    get() = this

/** androidx.core's OnApplyWindowInsetsListener, with onApplyWindowInsets under the decompiled code's name. */
interface InsetsListener {
    fun applyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot
}
