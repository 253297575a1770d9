package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.MovieType

/**
 * Opens the films of one genre. Its arguments are the ones GenreDetailsFragmentArgs reads:
 * "id" (the genre), "title" (its name) and "type" (films, series or both).
 */
data class ActionToGenreDetails(
    val id: Int,
    val title: String,
    val type: MovieType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_genre_details

    /**
     * A new Bundle is built on every read. The keys must match what GenreDetailsFragmentArgs
     * reads, and type goes in as a Serializable.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("id", id)
            putString("title", title)
            putSerializable("type", type)
        }
}
