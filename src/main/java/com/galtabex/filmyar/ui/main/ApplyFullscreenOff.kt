package com.galtabex.filmyar.ui.main

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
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
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val ctrl = WindowInsetsControllerCompat(window, window.decorView)
    // The status bars, navigation bars and caption bar come back.
    ctrl.show(WindowInsetsCompat.Type.systemBars())
    // A null binding skips the insets pass, but the flag below is still cleared.
    binding?.root?.requestApplyInsets()
    isFullscreen = false
}
