package com.galtabex.filmyar.ui.main.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies.ResponseClassifiedMovieItem
import com.galtabex.filmyar.data.model.api.ThumbnailMovie
import com.galtabex.filmyar.databinding.ClassifiedCategoryItemBinding
import diff.EpisodeDiffCallback
import utils.setup

/**
 * Adapter class for managing a list of [ResponseClassifiedMovieItem] items
 * in a RecyclerView. It supports movie item binding, item click callbacks,
 * and efficient updates using DiffUtil.
 *
 */
class ClassifiedCategoryAdapter : RecyclerView.Adapter<ClassifiedCategoryAdapter.ViewHolder>() {

    /**
     * Mutable because addItems appends rather than replaces; only clear() empties it.
     */
    private var items: MutableList<ResponseClassifiedMovieItem> = mutableListOf()

    /**
     * Refers to the corresponding [DiffUtil.DiffResult]
     * description for items in the list, which enablee the detection
     * of changes and applying them to the RecyclerView more efficiently.
     */
    private var diffUtils: DiffUtil.DiffResult? = null

    /**
     * This is a callback function that is called when an
     * individual movie item is clicked. It takes a movie identifier
     * (Integer) as input and gives it to the specific
     * processing of the site (e.g. movie display).
     */
    private var onMovieClickListener: ((@JvmSuppressWildcards Int) -> Unit)? = null

    /**
     * Determines the number of items in the list.
     *
     * @return An integer representing the number of items in the list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The callback function for "View All Movies" related to each category.
     * The clicks by users will send the "category id" and "category title"
     * to the code in other places to be welcomed and presented as
     * appropriate and related to the click operation.
     */
    private var onGenreAllMoviesClickListener: ((Int, String) -> Unit)? =
        null

    /**
     * Sets the movie list and links it to the RecyclerView
     * related to each category.
     *
     * @param data List of movies in different categories.
     * @param holder The RecyclerView related to each category.
     */
    private fun setMovieItems(
        data: List<ThumbnailMovie>,
        holder: RecyclerView,
    ) {

        // A fresh inner adapter is built on every bind. A recycled row therefore never shows
        // movies from the category it showed before.
        val adapter = ClassifiedMovieAdapter()
        adapter.setItems(data)
        holder.setup(
            layoutManager = LinearLayoutManager(
                holder.context, RecyclerView.HORIZONTAL, false),
            adapter = adapter,
            isNestedScrollingEnabled = true,
        )
        // Forwards to onMovieClickListener when the click happens, so setting the outer listener
        // later still reaches already-bound rows.
        adapter.setOnItemClickListener {
            this.onMovieClickListener?.invoke(it)
        }
    }

    /**
     * Updates the items of the list. When updating, DiffUtils is
     * used to calculate reusable changes so that only the items
     * that have changed are updated.
     *
     * @param newItems New list of movie data.
     */
    fun addItems(newItems: List<ResponseClassifiedMovieItem>) {
        // A copy of the current items is taken before appending. Diffing items against itself
        // after addAll would find no change and dispatch nothing.
        val oldList = items.toMutableList()
        // Appending keeps earlier categories in place. For example, 5 existing items plus 3 new
        // ones gives 8 items, and the diff reports positions 5 to 7 as inserted.
        items.addAll(newItems)
        DiffUtil.calculateDiff(EpisodeDiffCallback(oldList, items))
            .dispatchUpdatesTo(this)
    }

    /**
     * Completely deletes all items in the list.
     * This method can be used when it is necessary
     * to reset the list before any new updates.
     */
    fun clear() {
        // The size is read before clearing, since notifyItemRangeRemoved needs the count that was
        // removed.
        val size = items.size
        // On an empty list nothing is notified, so no zero-length range is ever posted.
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Sets the [ClassifiedCategoryAdapter.onGenreAllMoviesClickListener] to the
     * [ClassifiedCategoryAdapter].
     *
     * @param listener The callback that will be invoked with the category id
     * and title when the user requests to see all movies within a category.
     */
    fun setOnGenreAllMoviesClickListener(listener: (Int, String) -> Unit) {
        onGenreAllMoviesClickListener = listener
    }

    /**
     * Sets the [ClassifiedCategoryAdapter.onMovieClickListener] to the [ClassifiedCategoryAdapter]
     *
     * @param listener [Function1] holding a [kotlin.Unit] value and
     * taking an [kotlin.Int] as an input.
     */
    fun setOnMovieClickListener(listener: (@JvmSuppressWildcards Int) -> Unit) {
        onMovieClickListener = listener
    }


    /**
     * Links the data model from the list to the corresponding cell (ViewHolder).
     * Also updates item details and connects click events.
     *
     * @param holder Cellular container for holding information.
     * @param position Position of the item in the list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Creates a new ViewHolder object. This method is
     * called when the number of items needed is more
     * than the ViewHolder objects created.
     *
     * @param parent Parent ViewGroup, whose context is used
     * to inflate the item layout.
     * @param viewType The type of view of each item.
     * @return A new ViewHolder object is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ClassifiedCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    /**
     * The internal class that represents the contents of each
     * item of the RecyclerView. This class is used to hold the View
     * corresponding to the item and to bind the data.
     *
     * @param binding View binding for the corresponding item.
     */
    inner class ViewHolder(private val binding: ClassifiedCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A wrapper to handle clicks on the list.
         * It canal the click operation to [onGenreAllMoviesClickListener].
         *
         * @param adapter [ClassifiedCategoryAdapter] that holds a
         * [androidx.recyclerview.widget.RecyclerView] instance.
         * @param item Clicked item on the list.
         * @param view A clicked view.
         */
        private fun onGenreAllMoviesClicked(
            adapter: ClassifiedCategoryAdapter,
            item: ResponseClassifiedMovieItem,
            view: View,
        ) {
            // The listener is read from the outer adapter at click time; a click does nothing
            // while it is null.
            adapter.onGenreAllMoviesClickListener?.invoke(item.id, item.title)
        }

        /**
         * Displays the items of the list. In addition, it applies
         * any necessary changes such as activating a click listener
         * on the desired elements.
         *
         * @param item Given custom item.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: ResponseClassifiedMovieItem) {
            binding.title.text = item.title
            setMovieItems(item.data, binding.recyclerView)
            // The "more" button is shown only when a category has 10 or more movies; with 9 or
            // fewer it is GONE and takes no space.
            binding.moreButton.visibility = when (item.data.size >= 10) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // Binding the listener per item sends the id and title of the row being shown, even
            // after recycling.
            binding.moreButton.setOnClickListener {
                onGenreAllMoviesClicked(this@ClassifiedCategoryAdapter, item, it)
            }
        }
    }
}
