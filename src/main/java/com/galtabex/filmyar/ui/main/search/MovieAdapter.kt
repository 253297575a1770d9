/*
 * Shows a list of ThumbnailMovie thumbnails in a RecyclerView and reports taps as movie ids.
 * setItems diffs the current list against the new one with EpisodeDiffCallback, then swaps the
 * list and dispatches the row changes. Each ViewHolder's bind fills the name, loads the poster
 * with Coil and picks the type icon. The click listener is read from the adapter when a row is
 * tapped, so it can be set before or after items arrive.
 */
package com.galtabex.filmyar.ui.main.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.galtabex.filmyar.data.model.api.ThumbnailMovie
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.databinding.ItemMovieBinding
import diff.EpisodeDiffCallback
import views.ViewUtils

class MovieAdapter : RecyclerView.Adapter<MovieAdapter.ViewHolder>() {

    private var items: List<ThumbnailMovie> = emptyList()
    private var diffUtils: DiffUtil.DiffResult? = null
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<ThumbnailMovie>) {
        val diffCallback = EpisodeDiffCallback(oldList = items, newList = newItems)
        // The diff must be computed while items still holds the old list, so this runs before the
        // assignment below.
        this.diffUtils = DiffUtil.calculateDiff(diffCallback)
        this.items = newItems
        // Dispatch comes after the swap, because the notified RecyclerView rebinds rows by reading
        // items.
        diffUtils!!.dispatchUpdatesTo(this@MovieAdapter)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ViewHolder(
        binding = ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent),
    )

    inner class ViewHolder(
        private val binding: ItemMovieBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: ThumbnailMovie) {
            binding.apply {
                // Name
                nameText.text = item.name
                // Selected so that a marquee ellipsize, if the layout sets one, can scroll a long
                // name.
                nameText.isSelected = true

                poster.load(item.poster) { crossfade(true) }

                when (item.type) {
                    // Film
                    MovieType.Film -> {
                        ViewUtils.showAndHide(filmIcon, seriesIcon)
                    }
                    // Series
                    MovieType.Series -> {
                        ViewUtils.showAndHide(seriesIcon, filmIcon)
                    }
                    // All shows neither icon, so a recycled row drops the one it showed before.
                    MovieType.All -> ViewUtils.gone(filmIcon, seriesIcon)
                }

                // Item
                root.setOnClickListener {
                    // Passes the movie id, not the adapter position.
                    onItemClickListener?.invoke(item.id)
                }
            }
        }
    }

}
