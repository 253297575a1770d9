package viewutil

import android.view.View
import viewcompat.InsetsCompat

// Material's ViewUtils.doOnApplyWindowInsets pieces, as app/profile/ProfileInstallerHelper implements them.

/** ViewUtils.OnApplyWindowInsetsListener under the decompiled code's name. */
interface InsetsPaddingListener {
    /**
     * The returned insets are what this view passes on. [padding] is the base the insets are added
     * to.
     */
    fun applyInsetsPadding(view: View, insets: InsetsCompat, padding: PaddingState): InsetsCompat
}

/** ViewUtils.RelativePadding: a view's initial padding. */
class PaddingState(@JvmField var left: Int, @JvmField var top: Int, @JvmField var right: Int, @JvmField var bottom: Int)
