/*
 * Shows genre cards in a RecyclerView: setItems diffs the new list against the current one and
 * dispatches only the changes, and each bound row loads its image with a crossfade and
 * placeholder, shows its title and passes its genre to the click listener.
 */
package com.galtabex.filmyar.ui.main.genres

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.ViewGenre
import com.galtabex.filmyar.databinding.ItemGenreBinding
import diff.EpisodeDiffCallback

class GenreAdapter : RecyclerView.Adapter<GenreAdapter.ViewHolder>() {

    private var items: List<ViewGenre> = emptyList()
    private var diffUtils: DiffUtil.DiffResult? = null

    private var onItemClickListener: ((ViewGenre) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * The diff is computed while items still holds the old list, and items is swapped before
     * dispatch so the resulting notifications bind rows against the new list.
     */
    fun setItems(newItems: List<ViewGenre>) {
        diffUtils = DiffUtil.calculateDiff(EpisodeDiffCallback(items, newItems))
        items = newItems
        diffUtils?.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: (ViewGenre) -> Unit) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemGenreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: ViewGenre) {
            binding.vgeImage.load(item.imageUrl) {
                crossfade(true)
                placeholder(R.drawable.image_loading)
            }

            binding.vgeTitle.text = item.title
            // The listener is read at click time, so one set after binding still applies; with
            // none set, clicks do nothing.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }
}
