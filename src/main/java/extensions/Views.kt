package extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import utils.setup
import views.fadeIn
import views.gone
import views.setLoading
import views.show
import views.showHiding

/*
 * The same helpers as in package `views`, under the names some screens call them by.
 * (`extensions.initRecycler` is `views.initRecycler`.)
 */

/** Fades this view in and hides every view of [hide]. */
fun View.crossfade(vararg hide: View) {
    // The views are hidden before the fade starts, so only this view appears during it. An empty
    // [hide] just fades this view in.
    gone(*hide)
    // Only this view is animated; the views in [hide] disappear without a fade.
    fadeIn()
}

/** Hides every view. */
fun hideViews(vararg views: View) = gone(*views)

/** Shows every view. */
fun showViews(vararg views: View) = show(*views)

/** Shows this view and hides every view of [hide]. */
fun View.showAndHide(vararg hide: View) = showHiding(this, hide)

/** Shows this view and hides every view of [hide]. */
fun View.showContent(vararg hide: View) = showHiding(this, hide)

/** Shows this view and hides [other]. */
fun View.showInsteadOf(other: View) = showHiding(this, arrayOf(other))

/** See `views.setLoading`: [originalIcon] is the icon to show again once loading ends. */
fun MaterialButton.setButtonLoading(isLoading: Boolean, originalIcon: Drawable? = null) =
    setLoading(isLoading, originalIcon)

/** See [utils.setup]. */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) = setup(layoutManager, adapter, isNestedScrollingEnabled)
