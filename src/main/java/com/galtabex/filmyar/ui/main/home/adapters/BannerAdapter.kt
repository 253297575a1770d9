package com.galtabex.filmyar.ui.main.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.ViewBanner
import com.galtabex.filmyar.databinding.BannerItemBinding
import diff.EpisodeDiffCallback

/**
 * An adapter to display banners' list.
 */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    /**
     * Starts empty so the first setItems call diffs from zero items and reports every banner as an
     * insertion.
     */
    private var items: List<ViewBanner> = emptyList()
    private lateinit var diffUtils: DiffUtil.DiffResult

    /**
     * Returns the size of the item list.
     *
     * @return Number of items.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Updates the list of banners and applies DiffUtil for efficient updates.
     *
     * @param newItems New list of banners.
     */
    fun setItems(newItems: List<ViewBanner>) {
        // The diff is computed against the old list before it is replaced, and only then
        // dispatched, so RecyclerView sees the new item count when it applies the insert, remove
        // and move events.
        diffUtils = DiffUtil.calculateDiff(EpisodeDiffCallback(items, newItems))
        items = newItems
        // Dispatching before the assignment would let RecyclerView rebind positions from the old
        // list.
        diffUtils.dispatchUpdatesTo(this)
    }

    /**
     * Null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private var onItemClickListener: ((ViewBanner) -> Unit)? = null

    /**
     * Sets a callback to be invoked when a banner is clicked.
     *
     * @param listener The lambda to execute on click.
     */
    fun setOnItemClickListener(listener: (ViewBanner) -> Unit) {
        this.onItemClickListener = listener
    }

    /**
     * Binds data from the list to the view holder.
     *
     * @param holder ViewHolder instance.
     * @param position Position of the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Creates a new ViewHolder instance when needed.
     *
     * @param parent Parent ViewGroup.
     * @param viewType Item view type.
     * @return A new ViewHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    /**
     * ViewHolder class that represents each item in the list.
     *
     * @param binding View binding for the list item.
     */
    inner class ViewHolder(private val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The outer request of the banner bound last; disposed on the next bind so that its
         * callbacks do not draw an earlier banner into a recycled holder.
         */
        private var imageRequest: Disposable? = null

        /**
         * This object is responsible for handling click events on a banner item
         * in the list (RecyclerView). Upon user clicks, the [ViewHolder] class
         * triggers this object to trigger the relevant callback from
         * [onItemClickListener].
         *
         * @param banner A clicked banner.
         * @param view The clicked view.
         */
        private fun onBannerItemClicked(banner: ViewBanner, view: View) {
            // The listener is read at click time, so one set after binding still takes effect.
            onItemClickListener?.invoke(banner)
        }

        /**
         * Retrieve the resource of the required banner from server and display
         * it into [BannerItemBinding.image].
         *
         * @param binding [BannerItemBinding] for departmental aspects.
         * @param url URL of the requires resource.
         */
        private fun requestLoadImage(binding: BannerItemBinding, url: String?) {
            // The outer request never draws into the view itself. Each callback queues a second
            // request that loads the placeholder, result or error drawable into binding.image.
            val requestOptions =
                ImageRequest.Builder(binding.root.context)
                    .data(url)
                    .placeholder(R.drawable.place_holder_image_place_holder)
                    .error(R.drawable.place_holder_image_place_holder).target(
                        onStart = { placeholder ->
                            val request =
                                ImageRequest.Builder(binding.image.context)
                                    .data(placeholder)
                                    .target(binding.image)
                                    .build()
                            binding.image.context.imageLoader.enqueue(request)
                        },
                        onSuccess = { result ->
                            val request =
                                ImageRequest.Builder(binding.image.context)
                                    .data(result)
                                    .target(binding.image)
                                    .build()
                            binding.image.context.imageLoader.enqueue(request)
                        },
                        onError = { errorDrawable ->
                            val request =
                                ImageRequest.Builder(binding.image.context)
                                    .data(errorDrawable)
                                    .target(binding.image)
                                    .build()
                            binding.image.context.imageLoader.enqueue(request)
                        },
                    )
                    .build()
            // Enqueued on the root's context. The inner requests use the image view's context,
            // which in a bound layout is normally the same one.
            imageRequest?.dispose()
            imageRequest = binding.root.context.imageLoader.enqueue(requestOptions)
        }

        /**
         * Displays banner information into items [BannerItemBinding.title], and
         * [BannerItemBinding.titleEn]. Also, it listens to clicks on items to
         * trigger every appropriate callbacks from [onBannerItemClicked].
         *
         * @param item A banner item.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: ViewBanner) {
            // A null imageUrl is passed straight to the builder and ends in the error drawable,
            // which here is the same placeholder.
            requestLoadImage(binding, item.imageUrl)
            binding.title.text = item.title
            // isSelected is set so that a marquee-style TextView will scroll long titles.
            binding.title.isSelected = true
            binding.titleEn.text = item.titleEn
            binding.titleEn.isSelected = true
            // The listener is replaced on every bind so a recycled holder reports the banner it
            // currently shows, not the one it was created for.
            binding.root.setOnClickListener {
                onBannerItemClicked(item, it)
            }
        }
    }
}
