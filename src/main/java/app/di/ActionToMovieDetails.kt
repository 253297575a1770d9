package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galtabex.filmyar.R

/**
 * Opens the details of one film or series. Its argument is the one MovieDetailsFragmentArgs
 * reads: "id".
 */
data class ActionToMovieDetails(
    val id: Int,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_movie_details

    /**
     * A new Bundle is built on every read. The key must stay "id" for MovieDetailsFragmentArgs.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("id", id)
        }
}
