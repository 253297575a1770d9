package utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives this list its [layoutManager] and [adapter] and turns nested scrolling on or off. The one
 * implementation behind `initRecycler`, `initRv`, `setupWith`, `setupAsGrid` and
 * `setupRecyclerView`.
 */
fun RecyclerView.setup(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isNestedScrollingEnabled: Boolean,
) {
    // Each call replaces any earlier layout manager and adapter on this list.
    this.layoutManager = layoutManager
    this.adapter = adapter
    this.isNestedScrollingEnabled = isNestedScrollingEnabled
}
