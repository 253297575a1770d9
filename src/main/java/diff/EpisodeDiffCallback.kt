package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * The list diff every adapter uses (whatever its item type): items are the same, and have the
 * same contents, when they are equal (the items are data classes).
 */
class EpisodeDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {
    /**
     * Identity is full equality here, so an edited item shows as a removal plus an insertion,
     * never as an in-place change.
     */
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
