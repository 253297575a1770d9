/*
 * Shows user comments as a list, each row filled with a name, a message and a rating. setData
 * diffs the current list against the new one and swaps it in, and onBindViewHolder hands the item
 * at each position to its ViewHolder, which also picks a justification mode by API level.
 */
package com.galtabex.filmyar.ui.main.premium.adapter

import diff.EpisodeDiffCallback

import android.annotation.SuppressLint
import android.os.Build
import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galtabex.filmyar.databinding.UserCommentItemBinding

import com.galtabex.filmyar.data.model.myapp.view.UserComment

class UserCommentsAdapter : RecyclerView.Adapter<UserCommentsAdapter.ViewHolder>() {

    private var items = listOf<UserComment>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserCommentItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The diff runs against the old list, then items is replaced, then updates are dispatched, so
     * rebinds see the new data.
     */
    fun setData(data: List<UserComment>) {
        val diffCallback = EpisodeDiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = data
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * One view type per position keeps recycled holders tied to their own position.
     */
    override fun getItemViewType(position: Int): Int = position


    inner class ViewHolder(private val binding: UserCommentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: UserComment) {
            binding.apply {
                nameText.text = item.name
                messageText.text = item.message
                // Justify the message text where the platform supports it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // API 35 and above use inter-character justification; API 29 to 34 fall back
                    // to inter-word, and older versions leave the mode unchanged.
                    messageText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_CHARACTER
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    messageText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
                }

                // Set rating bar
                ratingBar.rating = item.rating
            }
        }
    }
}
