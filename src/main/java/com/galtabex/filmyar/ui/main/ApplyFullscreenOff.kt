package com.galtabex.filmyar.ui.main

import android.os.Build
import compat.WindowHelper
import decor.DecorViewHelper
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerLegacy
import kotlinx.coroutines.delay

/**
 * Leaves fullscreen mode.
 *
 * @receiver [MainActivity]; re-applies insets on the root view of its binding.
 * @param delayed if `true`, waits 250 ms before changing the window.
 */
internal suspend fun MainActivity.applyFullscreenOff(delayed: Boolean) {
    if (delayed) {
        delay(250)
    }
    // Fits-system-windows is restored first so the later requestApplyInsets pads the layout again
    // for the bars.
    WindowHelper.setFitsSystemWindows(window, true)
    val decorHelper = DecorViewHelper(window.decorView)
    // the controller implementation depends on the platform version
    val ctrl = if (Build.VERSION.SDK_INT >= 30) {
        // On API 30 and above the controller wraps the platform insetsController and also needs
        // the window set on it.
        InsetsControllerApi30(window.insetsController, decorHelper).also {
            it.window = window
        }
    } else {
        if (Build.VERSION.SDK_INT >= 26) {
            InsetsControllerApi26(window, decorHelper)
        } else {
            InsetsControllerLegacy(window, decorHelper)
        }
    }
    // The value 7 is passed through unchanged to the chosen controller's hide.
    ctrl.hide(7)
    // A null binding skips the insets pass, but the flag below is still cleared.
    binding?.root?.requestApplyInsets()
    isFullscreen = false
}
