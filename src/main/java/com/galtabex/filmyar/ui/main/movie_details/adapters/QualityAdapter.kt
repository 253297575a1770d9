package com.galtabex.filmyar.ui.main.movie_details.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myapp.view.DownloadableVideo
import com.galtabex.filmyar.databinding.QualityItemBinding
import diff.EpisodeDiffCallback

/**
 * Adapter for a list of downloadable video qualities, where each row offers a default download
 * button and a separate ADM download button.
 */
class QualityAdapter() : RecyclerView.Adapter<QualityAdapter.ViewHolder>() {

    private var items = emptyList<DownloadableVideo>()

    inner class ViewHolder(private val binding: QualityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: DownloadableVideo) {
            with(binding) {

                // The title text is a Persian label with the quality appended after it, for
                // example the label followed by 720p.
                tvTitle.text = "کیفیت ${item.title}"
                tvSize.text = item.fileSize
                tvTitle.isSelected = true
                // Both buttons are marked selected, presumably so that a selector background or
                // marquee text is applied to them.
                btnDownloadDefault.isSelected = true
                btnDownloadADM.isSelected = true
                btnDownloadDefault.setOnClickListener {
                    onItemDownloadDefaultClickListener?.invoke(item)
                }
                btnDownloadADM.setOnClickListener {
                    onItemDownloadADMClickListener?.invoke(item)
                }
            }
        }

    }

    private var diffUtils: DiffUtil.DiffResult? = null


    fun setItems(newItems: List<DownloadableVideo>) {

        // EpisodeDiffCallback is given lists of DownloadableVideo, so whatever it compares has to
        // work for this type as well.
        diffUtils = DiffUtil.calculateDiff(
            EpisodeDiffCallback(this.items, newItems)
        )
        // Items are swapped between calculating and dispatching the diff, so getItemCount already
        // reflects the new list while updates are being delivered.
        items = newItems

        diffUtils!!.dispatchUpdatesTo(this@QualityAdapter)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            QualityItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.quality_item,
                    parent,
                    false
                )
            )
        )
    }

    /**
     * The listeners are read when a click happens, not when the row is bound, so setting them
     * after binding still takes effect.
     */
    private var onItemDownloadADMClickListener: ((data: DownloadableVideo) -> Unit)? = null

    fun setOnItemDownloadADMClickListener(callback: ((data: DownloadableVideo) -> Unit)) {
        onItemDownloadADMClickListener = callback
    }

    private var onItemDownloadDefaultClickListener: ((data: DownloadableVideo) -> Unit)? =
        null

    fun setOnItemDownloadDefaultClickListener(callback: ((data: DownloadableVideo) -> Unit)) {
        onItemDownloadDefaultClickListener = callback
    }


}
