package com.galtabex.filmyar.ui.main.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.galtabex.filmyar.data.model.api.ThumbnailMovie
import com.galtabex.filmyar.databinding.ClassifiedMovieItemBinding
import diff.EpisodeDiffCallback
import text.TextFormatter

/**
 * Adapter to display a list of movies within each
 * category. This class receives a custom list and generates
 * movie items based on it.
 *
 */
class ClassifiedMovieAdapter : RecyclerView.Adapter<ClassifiedMovieAdapter.ViewHolder>() {

    /**
     * Starts empty so the first diff treats every movie as inserted.
     */
    private var items: List<ThumbnailMovie> = emptyList()
    private lateinit var diffUtils: DiffUtil.DiffResult

    /**
     * This is the reference to the default item click listener.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Returns the size of the item list.
     *
     * @return Number of items.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Updates items in the list.
     * This method initially calculates the changes between
     * older items and new items, then updates the list.
     *
     * @param newItems New list of movie items.
     */
    fun setItems(newItems: List<ThumbnailMovie>) {
        // The diff must run against the previous items before they are replaced, then be
        // dispatched after the swap so that onBindViewHolder reads the new list.
        diffUtils = DiffUtil.calculateDiff(EpisodeDiffCallback(items, newItems))
        items = newItems
        diffUtils.dispatchUpdatesTo(this)
    }

    /**
     * This is the general click listener of the movie list.
     *
     * @param listener A function taking [kotlin.Int]
     * and returning [kotlin.Unit].
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        // A later call replaces the earlier listener, and already-bound rows use the new one
        // because it is read on click.
        onItemClickListener = listener
    }

    /**
     * Binds information from the list to the corresponding ViewHolder.
     *
     * @param holder ViewHolder Container to display a single item.
     * @param position Position of the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Creates a new ViewHolder object. This object is used to
     * display information about movie items.
     *
     * @param parent parent ViewGroup.
     * @param viewType The type of view of each item.
     * @return A new ViewHolder object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ClassifiedMovieItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ViewHolder(binding)
    }

    /**
     * ViewHolder object that represents the content of each movie item.
     *
     * @param binding The object of the view binding related to each item.
     */
    inner class ViewHolder(private val binding: ClassifiedMovieItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Method for handling click events on items.
         * It receives a clicked item and passes its movie ID to the listener.
         *
         * @param adapter Reference to the Adapter.
         * @param movie Clicked item on the list.
         * @param view Clicked View.
         */
        private fun onMovieItemClicked(
            adapter: ClassifiedMovieAdapter,
            movie: ThumbnailMovie,
            view: View,
        ) {
            // Only the movie id is passed on, not the whole ThumbnailMovie.
            adapter.onItemClickListener?.invoke(movie.id)
        }

        /**
         * Displays the information of a movie item.
         * This method receives a custom item and sets its details
         * to the views.
         *
         * @param item Given movie item.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: ThumbnailMovie) {
            // The raw name goes through TextFormatter.formatTitle before it is shown.
            binding.title.text = TextFormatter.formatTitle(item.name)
            binding.title.isSelected = true
            // The poster load is started on every bind, so a recycled view is pointed at the new
            // poster instead of keeping the old one.
            binding.poster.load(item.poster)
            // The listener is reset per bind so that clicks report the movie currently in this
            // row.
            binding.root.setOnClickListener {
                onMovieItemClicked(this@ClassifiedMovieAdapter, item, it)
            }
        }
    }
}
