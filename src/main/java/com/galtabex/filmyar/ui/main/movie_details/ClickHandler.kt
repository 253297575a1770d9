package com.galtabex.filmyar.ui.main.movie_details

import android.view.View
import com.galtabex.filmyar.utils.view.CustomRatingBar

// Click listener shared by the movie details screen and the rating bar; [id] selects the action.
class ClickHandler(
    val position: Int,
    val id: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * Any id other than 0 assumes target is a CustomRatingBar; a mismatched target throws
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (id) {
            // Position is zero-based, so the rating set is position + 1, for example 2 for
            // position 1.
            0 -> {
                (target as MovieDetailsFragment).viewModel.fetchSeriesEpisodes(position)
            }

            else -> {
                (target as CustomRatingBar).rating = position + 1
            }
        }
    }
}
