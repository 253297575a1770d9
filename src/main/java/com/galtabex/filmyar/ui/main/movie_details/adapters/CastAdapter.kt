/*
 * Shows a cast list in a RecyclerView. setItems diffs the new list against the current one and
 * dispatches only the changes. Each ViewHolder loads the person's photo, joins the name parts and
 * maps a numeric type to a localized role label.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.Movie
import com.galtabex.filmyar.databinding.CastItemBinding
import diff.EpisodeDiffCallback

/** Adapter for the movie's cast list. */
class CastAdapter : RecyclerView.Adapter<CastAdapter.ViewHolder>() {

    private var items: List<Movie.Cast> = emptyList()
    private var diffUtils: DiffUtil.DiffResult? = null

    fun setItems(newItems: List<Movie.Cast>) {
        val oldItems = items
        // The diff is computed against the old list before items is replaced, so the dispatched
        // updates describe the change from old to new. It runs on the calling thread.
        diffUtils = DiffUtil.calculateDiff(EpisodeDiffCallback(oldItems, newItems))
        items = newItems
        diffUtils?.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CastItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(private val binding: CastItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: Movie.Cast) {
            binding.apply {
                // Uses the webp URL first, then the thumbnail URL, and falls back to the
                // placeholder drawable when the photo or both URLs are null.
                image.load(item.photo?.webp?.url ?: item.photo?.thumbnail?.url ?: R.drawable.place_holder) {
                    placeholder(R.drawable.place_holder)
                    crossfade(true)
                }
                // Null name parts become empty and trim removes the stray space, so a null last
                // name shows only the first name.
                name.text = "${item.firstName.orEmpty()} ${item.lastName.orEmpty()}".trim()
                type.text = getCastType(root.context, item.type)
            }
        }

        /**
         * A null or unknown type gives an empty label.
         */
        private fun getCastType(context: Context, type: Int?): String {
            return when (type) {
                1 -> context.getString(R.string.developer)
                2 -> context.getString(R.string.actor)
                3 -> context.getString(R.string.director)
                else -> ""
            }
        }
    }
}
