/*
 * Shows a list of episodes, each row with a cover image, a title, and play and download buttons,
 * and reflects a per-episode loading state. The caller supplies the list through setItems,
 * registers play and download callbacks, and sets the loading flag through setLoadingStatus. A
 * click first records the chosen action on the item with setActionStatus and then calls the
 * callback. The next bind reads that action and the loading flag to decide which icon shows the
 * progress spinner. While any item is loading, every row is dimmed and disabled.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.ViewEpisode
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.galtabex.filmyar.databinding.EpisodeItemBinding
import diff.EpisodeDiffCallback
import views.ViewUtils

class EpisodeAdapter() : RecyclerView.Adapter<EpisodeAdapter.ViewHolder>() {

    /**
     * Replaced only by setItems, which stores the given list directly. setLoadingStatus and
     * setActionStatus change the held objects in place rather than the list, so the caller's
     * objects see those changes too.
     */
    private var items = emptyList<ViewEpisode>()

    /**
     * Rebinds every row rather than just one, because each row's dimming depends on whether any
     * item is loading. The position must be within 0 until itemCount, or the list lookup throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLoadingStatus(position: Int, isLoading: Boolean) {
        items[position].isLoading = isLoading

        notifyDataSetChanged()

    }


    /**
     * Changes no view by itself. The action is read on the next bind, for example the full rebind
     * from setLoadingStatus, where it picks which icon shows the spinner.
     */
    fun setActionStatus(position: Int, action: MovieDetailsFragment.EpisodeClickAction) {
        items[position].action = action

    }

    /**
     * Inner so that bind can read the adapter's whole list and its click callbacks.
     */
    inner class ViewHolder(private val binding: EpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** The cover load of the row's current item; a rebind disposes it before starting the next. */
        private var coverRequest: Disposable? = null

        // Loads the cover, then hands each resulting drawable (placeholder, error or image) to the poster view
        private fun requestLoadImage(binding: EpisodeItemBinding, coverUrl: String?) {
            val imageLoader = binding.root.context.imageLoader
            val request = ImageRequest.Builder(binding.root.context).apply {
                data(coverUrl)
                placeholder(R.drawable.ic_image_1)
                error(R.drawable.ic_image_1)

                // Instead of targeting the poster directly, each callback builds a second request
                // whose data is the drawable it received and enqueues it against the poster view.
                target(object : Target {
                    override fun onError(error: Drawable?) {
                        val imageLoader = binding.ivItemPoster.context.imageLoader
                        val request = ImageRequest.Builder(binding.ivItemPoster.context).apply {
                            data(error)
                            target(binding.ivItemPoster)
                        }.build()

                        imageLoader.enqueue(request)
                    }

                    override fun onStart(placeholder: Drawable?) {
                        val imageLoader = binding.ivItemPoster.context.imageLoader
                        val request = ImageRequest.Builder(binding.ivItemPoster.context).apply {
                            data(placeholder)
                            target(binding.ivItemPoster)
                        }.build()

                        imageLoader.enqueue(request)
                    }

                    override fun onSuccess(result: Drawable) {
                        val imageLoader = binding.ivItemPoster.context.imageLoader
                        val request = ImageRequest.Builder(binding.ivItemPoster.context).apply {
                            data(result)
                            target(binding.ivItemPoster)
                        }.build()

                        imageLoader.enqueue(request)
                    }
                })
            }.build()

            // Only the outer cover request is kept here; the second requests started from the
            // callbacks are not held.
            coverRequest?.dispose()
            coverRequest = imageLoader.enqueue(request)
        }

        /**
         * Created once per row and shared by this row's play and download icons.
         */
        private val progressDrawable by lazy {
            ViewUtils.createProgressDrawable(binding.root.context)
        }
        private val playDrawable by lazy { AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_play) }
        private val downloadDrawable by lazy { AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_download) }

        @SuppressLint("SetTextI18n")
        fun bind(item: ViewEpisode, position: Int) {
            with(binding) {
                // A new load is started on every bind, and the earlier load of a recycled view is
                // disposed first.
                requestLoadImage(binding, item.imageUrl)
                tvTitle.text = item.title
                tvTitle.isSelected = true

                val isLoading = item.isLoading
                // While loading, an action that is neither Play nor Download sets no icon; when not
                // loading, both icons are reset.
                if (isLoading) {
                    // Example: an item with isLoading true and action Download puts the spinner on
                    // the download icon and leaves the play icon as the last bind set it.
                    if (item.action == MovieDetailsFragment.EpisodeClickAction.Play) {
                        ivItemPlay.setImageDrawable(progressDrawable)

                    }else if (item.action == MovieDetailsFragment.EpisodeClickAction.Download) {
                        ivItemDownload.setImageDrawable(progressDrawable)

                    }

                    (progressDrawable as Animatable?)?.start()
                } else {
                    ivItemPlay.setImageDrawable(playDrawable)
                    ivItemDownload.setImageDrawable(downloadDrawable)
                }



                // While any episode is loading, the whole list is dimmed and disabled
                val isAnyItemLoading = items.any { it.isLoading }
                if (isAnyItemLoading) {
                    binding.root.alpha = 0.5f
                    binding.root.isEnabled = false
                } else {
                    binding.root.alpha = 1f
                    binding.root.isEnabled = true

                }


                // The position is read when the row is clicked, so inserts or removals since the
                // bind do not make it stale.
                ivItemPlay.setOnClickListener {
                    // The action is stored before the callback runs, so if the callback then sets
                    // the loading flag, the rebind already knows which icon to spin. The callback
                    // field is read at click time, so a listener set after binding still applies.
                    setActionStatus(bindingAdapterPosition, MovieDetailsFragment.EpisodeClickAction.Play)
                    onItemPlayClickListener?.invoke(
                        item,
                        bindingAdapterPosition
                    )
                }

                ivItemDownload.setOnClickListener {
                    setActionStatus(bindingAdapterPosition, MovieDetailsFragment.EpisodeClickAction.Download)
                    onItemDownloadClickListener?.invoke(
                        item,
                        bindingAdapterPosition
                    )
                }
            }
        }

    }

    /**
     * Holds only the latest diff result; it is written and used only inside setItems.
     */
    private var diffUtils: DiffUtil.DiffResult? = null
    /**
     * Called with the clicked episode and its current adapter position. While this is null, a
     * download click only records the action.
     */
    @JvmField var onItemDownloadClickListener: ((data: ViewEpisode, position: Int) -> Unit)? = null

    fun setOnItemDownloadClickListener(callback: ((data: ViewEpisode, position: Int) -> Unit)) {
        onItemDownloadClickListener = callback
    }

    @JvmField var onItemPlayClickListener: ((data: ViewEpisode, position: Int) -> Unit)? = null

    fun setOnItemPlayClickListener(callback: ((data: ViewEpisode, position: Int) -> Unit)) {
        onItemPlayClickListener = callback
    }

    /**
     * The diff must be computed against the old list before items is swapped, and dispatched after
     * the swap. This keeps the change events RecyclerView receives in step with the list that
     * getItemCount and onBindViewHolder then read.
     */
    fun setItems(newItems: List<ViewEpisode>) {

        diffUtils = DiffUtil.calculateDiff(
            EpisodeDiffCallback(this.items, newItems)
        )
        items = newItems

        diffUtils!!.dispatchUpdatesTo(this@EpisodeAdapter)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row view itself.
        return ViewHolder(
            EpisodeItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.episode_item,
                    parent,
                    false
                )
            )
        )
    }


}
