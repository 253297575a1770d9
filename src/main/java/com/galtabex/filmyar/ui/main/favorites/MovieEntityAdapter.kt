/*
 * Binds favorite movie entities to grid cells: the title, a poster loaded with Coil and one of two
 * type icons. setItems diffs the old and new lists with EpisodeDiffCallback, swaps the list and
 * dispatches only the changed positions. The list should therefore be replaced through setItems,
 * never mutated in place.
 */
package com.galtabex.filmyar.ui.main.favorites

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.galtabex.filmyar.data.local.MovieEntity
import com.galtabex.filmyar.databinding.ItemMovieBinding

import diff.EpisodeDiffCallback

import extensions.showInsteadOf

class MovieEntityAdapter : RecyclerView.Adapter<MovieEntityAdapter.ViewHolder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null
    private var diffUtils: DiffUtil.DiffResult? = null

    private var items = emptyList<MovieEntity>()
    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<MovieEntity>) {
        val diffCallback = EpisodeDiffCallback(items, newItems)
        // calculateDiff runs synchronously on the calling thread, which here is the fragment's
        // main-thread coroutine.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffUtils = diffResult
        // The list is swapped before dispatching, so getItemCount and onBindViewHolder already see
        // the new list when the RecyclerView reacts.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        private val binding: ItemMovieBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: MovieEntity) {
            binding.apply {
                title.text = item.name
                title.isSelected = true
                poster.load(item.poster) {
                    crossfade(true)
                }
                // Any type other than 1 or 2 leaves both icons as the recycled view had them.
                when (item.type) {
                    1 -> firstIcon.showInsteadOf(secondIcon)
                    2 -> secondIcon.showInsteadOf(firstIcon)
                }
                // The listener is read at click time, so one set after binding still applies;
                // until one is set, clicks do nothing.
                root.setOnClickListener {
                    onItemClickListener?.invoke(item.id)
                }
            }
        }
    }
}
