package views

import android.view.View

/*
 * Show/hide helpers under the names the screens call them by. Hidden means GONE throughout.
 * Two primitives do the work: [showHiding] (show one view, hide others) and [setShown].
 */

private const val FADE_MILLIS = 250L

/** Shows [show] and hides every view of [hide]. */
internal fun showHiding(show: View, hide: Array<out View>) {
    // Views are hidden before [show] is shown, so a view passed as both ends up visible.
    hide.forEach { it.visibility = View.GONE }
    show.visibility = View.VISIBLE
}

/** Shows (VISIBLE) or hides (GONE) every view of [views]. */
internal fun setShown(shown: Boolean, views: Array<out View>) {
    // An empty array changes nothing.
    views.forEach { it.visibility = if (shown) View.VISIBLE else View.GONE }
}

/** Makes this view visible. */
fun View.show() = setShown(true, arrayOf(this))

/** Makes every view visible. */
fun show(vararg views: View) = setShown(true, views)

/** Hides this view. */
fun View.hide() = setShown(false, arrayOf(this))

/** Hides every view. */
fun gone(vararg views: View) = setShown(false, views)

/** Shows this view when [visible] is true, hides it otherwise. */
fun View.visible(visible: Boolean) = setShown(visible, arrayOf(this))

/** Shows [show] and hides the rest. */
fun showAndHide(show: View, vararg hide: View) = showHiding(show, hide)

/** Shows [show] and hides [hide]. */
fun showInsteadOf(show: View, hide: View) = showHiding(show, arrayOf(hide))

/** Shows [show] and hides [hide]. */
fun swapViews(show: View, hide: View) = showHiding(show, arrayOf(hide))

/** Shows [show] and hides the rest. */
fun switchViews(show: View, vararg hide: View) = showHiding(show, hide)

/** Hides this view and shows [other]. */
fun View.swapWith(other: View) = showHiding(other, arrayOf(this))

/** Hides this view and every view of [alsoHide]. */
fun View.beGone(vararg alsoHide: View) {
    // This is the same as one setShown(false, …) over this view and [alsoHide].
    hide()
    setShown(false, alsoHide)
}

/** Shows this view and hides every view of [hide]. */
fun View.beVisible(vararg hide: View) = showHiding(this, hide)

/** Shows this view and hides every view of [hide]. */
fun View.beVisibleHiding(vararg hide: View) = showHiding(this, hide)

/** Fades this view in from transparent, unless it is already fully shown. */
fun View.fadeIn() {
    // A view that is VISIBLE but partly transparent is faded again from 0.
    if (visibility == View.VISIBLE && alpha == 1f) return
    // A cancelled animation skips its end action, so an earlier fade-out cannot hide the view
    // afterwards.
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    // Unlike ViewUtils.showAnimated, this leaves translationY alone: the view fades in place.
    animate().alpha(1f).setDuration(FADE_MILLIS)
}
