package views

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import utils.setup

/** Tints this image with the colour resource [color]. */
fun ImageView.setTint(@ColorRes color: Int) =
    ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, color))

/** See [utils.setup]. */
fun RecyclerView.initRecycler(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) = setup(layoutManager, adapter, isNestedScrollingEnabled)

/** See [utils.setup]. */
fun RecyclerView.initRv(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) = setup(layoutManager, adapter, isNestedScrollingEnabled)

/** See [utils.setup]. */
fun RecyclerView.setupWith(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) = setup(layoutManager, adapter, isNestedScrollingEnabled)

/** See [utils.setup]; the callers pass a grid layout manager. */
fun RecyclerView.setupAsGrid(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) = setup(layoutManager, adapter, isNestedScrollingEnabled)
