/*
 * Shows a list of subscription plans, filling each row with title, suggested styling, prices,
 * discount and description. setData diffs the held list against the new one and swaps it in, and
 * RecyclerView then calls onBindViewHolder to fill each ViewHolder from the current list. The
 * click listener lives on the adapter and is read only when a row's button is clicked, so it can
 * be set before or after data arrives.
 */
package com.galtabex.filmyar.ui.main.premium.adapter

import text.DigitConverter

import diff.EpisodeDiffCallback

import listener.OnEpisodeClickListener

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galtabex.filmyar.databinding.SubscriptionItemBinding

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions.SubscriptionsItem

import java.text.NumberFormat
import java.util.Locale

class SubscriptionsAdapter() : RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder>() {

    /**
     * Replaced whole by setData and never changed in place; it starts empty, so the first diff
     * reports every item as inserted.
     */
    private var items = listOf<SubscriptionsItem>()

    private var onItemClickListener: OnEpisodeClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SubscriptionItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setData(data: List<SubscriptionsItem>) {
        val diffCallback = EpisodeDiffCallback(items, data)
        // The diff is computed while items still holds the old list; dispatching only after the
        // swap means the rebinds it triggers read the new list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: OnEpisodeClickListener) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position reports its own view type, so a recycled holder only returns to the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(private val binding: SubscriptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read from resources once per holder and reused on every bind of a suggested item.
         */
        private var suggestElevation =
            binding.root.context.resources.getDimension(R.dimen.suggest_elevation)

        @SuppressLint("SetTextI18n")
        fun bind(item: SubscriptionsItem) {
            binding.apply {
                titleText.text = item.title
                titleText.isSelected = true

                suggestedBadge.isVisible = item.isSuggested
                val elevation = if (item.isSuggested) suggestElevation else 0f
                layout.elevation = elevation
                layout.setBackgroundResource(
                    if (item.isSuggested) R.drawable.bg_suggest
                    else R.drawable.bg_suggest_child
                )

                val oldPrice = item.oldPrice
                val newPrice = item.newPrice
                // The old price appears only when it differs from the new one and is above zero;
                // for example, old 200000 with new 150000 shows "200,000" from the Locale.US
                // grouping before digit conversion.
                if (oldPrice != newPrice) {
                    oldPriceText.text =
                        DigitConverter.convert(NumberFormat.getInstance(Locale.US).format(item.oldPrice))
                    oldPriceText.isVisible = item.oldPrice > 0
                } else {
                    oldPriceText.isVisible = false
                }

                if (newPrice > 0) {
                    priceText.text =
                        DigitConverter.convert(NumberFormat.getInstance(Locale.US).format(item.newPrice))

                    // Percent off, e.g. 100 - (150000 * 100 / 200000) = 100 - 75 = 25, giving
                    // "25%". With no old price it stays 0 and the text is hidden, while the
                    // surrounding layout stays visible.
                    val discount = if (item.oldPrice > 0) {
                        100 - ((item.newPrice * 100) / item.oldPrice)
                    } else 0

                    discountText.text =
                        DigitConverter.convert(discount.toString() + "%")
                    discountText.isVisible = discount > 0
                    discountLayout.isVisible = true
                } else {
                    priceText.text = ""
                    discountText.isVisible = false
                    discountLayout.isVisible = false
                }

                descriptionText.isVisible =
                    !item.description.isNullOrEmpty()
                descriptionText.text = item.description

                // The listener is looked up at click time, so clicks before one is set do nothing;
                // it receives the bound item and the clicked view.
                button.setOnClickListener {
                    val listener = onItemClickListener ?: return@setOnClickListener
                    listener.invoke(item, it)
                }
            }
        }
    }
}
