package dimens

import android.content.res.Resources
import kotlin.math.roundToInt

/** Side padding of a dialog's action button, in px: 24 dp at the display's density. */
fun buttonHorizontalPadding(): Int = (24 * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Java callers reach the same padding through this static; at density 2.0 it gives 48 px.
 */
object DimensUtils {
    /** The same as [buttonHorizontalPadding]. */
    @JvmStatic
    fun dialogHorizontalPadding(): Int = buttonHorizontalPadding()
}
