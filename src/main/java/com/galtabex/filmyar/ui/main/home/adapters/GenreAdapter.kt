package com.galtabex.filmyar.ui.main.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.filmyar.data.model.general.ViewGenre
import com.galtabex.filmyar.databinding.GenreItemBinding
import diff.EpisodeDiffCallback

/**
 * Adapter class for managing a list of [ViewGenre]
 * items in a RecyclerView. It supports item binding,
 * click handling, and efficient list updates using
 * DiffUtil.
 */
class GenreAdapter : RecyclerView.Adapter<GenreAdapter.ViewHolder>() {

    /**
     * An empty initial list makes the first setItems insert every genre.
     */
    private var items: List<ViewGenre> = emptyList()

    /**
     * Refers to the corresponding [DiffUtil]. DiffResult
     * description for items in the list, which enablee the detection
     * of changes and applying them to the RecyclerView more efficiently.
     */
    private lateinit var diffUtils: DiffUtil.DiffResult

    /**
     * Returns the size of the item list.
     *
     * @return Number of items in the list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Updates the items of the list. When updating, DiffUtils is
     * used to calculate reusable changes so that only the items
     * that have changed are updated.
     *
     * @param newItems New list of genre data.
     */
    fun setItems(newItems: List<ViewGenre>) {
        // The old list is captured in the callback before the assignment; reversing the order
        // would compare the new list with itself and report no changes.
        diffUtils = DiffUtil.calculateDiff(EpisodeDiffCallback(items, newItems))
        items = newItems
        // Dispatch happens after items is replaced so that the rebinds triggered by the update
        // read the new genres.
        diffUtils.dispatchUpdatesTo(this)
    }

    /**
     * This is a callback function related to item clicks.
     * When an item in the list is clicked, the desired operations can be performed through it.
     */
    private var onItemClickListener: ((ViewGenre) -> Unit)? = null

    /**
     * This function sets the new click listener to the [GenreAdapter].
     *
     * @param listener a [Function1] receiving the
     * clicked [ViewGenre] object as input.
     */
    fun setOnItemClickListener(listener: (ViewGenre) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Displays information from the list on the corresponding views
     * by calling ViewHolder.bind().
     *
     * @param holder ViewHolder containing the views of each item
     * @param position Position of the items
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Creates a new ViewHolder object and inflates the corresponding layout
     * for showing the items.
     *
     * @param parent Parent ViewGroup, whose context is used
     * to inflate the item layout.
     * @param viewType The type of view of each item.
     * @return A new ViewHolder object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GenreItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    /**
     * The internal class that represents the contents of each
     * item of the RecyclerView.
     * @param binding Referred View Binding for the items
     */
    inner class ViewHolder(private val binding: GenreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A wrapper to handle clicks on the list.
         * It canal the click operation to `onItemClickListener?.invoke(genre)`.
         *
         * @param adapter [GenreAdapter] that holds a
         * [androidx.recyclerview.widget.RecyclerView] instance.
         * @param genre Clicked item on the list.
         * @param view Clicked view.
         */
        private fun onGenreItemClicked(
            adapter: GenreAdapter,
            genre: ViewGenre,
            view: View,
        ) {
            // The listener is looked up on the adapter at click time, so a listener set after
            // binding is still used.
            adapter.onItemClickListener?.invoke(genre)
        }

        /**
         * Displays the items of the list. In addition, it applies
         * any necessary changes such as activating a click listener
         * on the desired elements.
         *
         * @param item Given custom item.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: ViewGenre) {
            binding.title.text = item.title
            // Reassigned on each bind so a recycled holder passes the genre it currently displays.
            binding.root.setOnClickListener {
                onGenreItemClicked(this@GenreAdapter, item, it)
            }
        }
    }
}
