package viewutils

import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Brings this view in: it grows from [fromScale] to full size around the pivot ([pivotX],
 * [pivotY], as fractions of its width and height) while fading from [fromAlpha] to opaque, over
 * half a second; [onEnd] runs when it is done. `animIn(0f, .5f, .5f, 0f) {}` grows it out of its
 * centre from nothing.
 */
fun View.animIn(fromScale: Float, pivotX: Float, pivotY: Float, fromAlpha: Float, onEnd: () -> Unit) {
    // A cancelled animation skips its end action, so the [onEnd] of an interrupted earlier call
    // never runs.
    animate().cancel()
    // Pivots become pixels here. Before layout the width and height are 0, so the view grows out
    // of its top-left corner.
    this.pivotX = width * pivotX
    this.pivotY = height * pivotY
    scaleX = fromScale
    scaleY = fromScale
    alpha = fromAlpha
    visibility = View.VISIBLE
    animate().scaleX(1f).scaleY(1f).alpha(1f)
        .setDuration(500L)
        .setInterpolator(DecelerateInterpolator())
        .withEndAction { onEnd() }
}
