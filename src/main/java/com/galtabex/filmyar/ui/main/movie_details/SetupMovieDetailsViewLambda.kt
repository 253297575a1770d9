/*
 * Toggles the fragment's favorite state. It either unfavorites the movie or stores a MovieEntity
 * built from the loaded movie. It then flips isFavorite, updates the status view and shows a
 * matching toast.
 */
package com.galtabex.filmyar.ui.main.movie_details

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.local.MovieEntity

internal class SetupMovieDetailsViewLambda(
    private val fragment: MovieDetailsFragment,
) {

    suspend operator fun invoke() {

        fragment.run {

            if (isFavorite) {

                viewModel.repository.unfavoriteMovie(args.id)

            } else {

                with(viewModel) {

                    // The poster URL falls back from webp to thumbnail to original, then to an
                    // empty string. The movie must be loaded here or the !! throws.
                    repository.favoriteMovie(
                        MovieEntity(
                            args.id,
                            movie!!.name,
                            movie!!.description,
                            movie!!.poster.webp.url ?: movie!!.poster.thumbnail.url ?: movie!!.poster.original.url ?: "",
                            movie!!.type,
                            System.currentTimeMillis(),
                        )
                    )

                }

            }

            // Flipped only after the repository call returns, so the view and the toast below
            // reflect the new state.
            isFavorite = !isFavorite

            favoriteStatus(isFavorite)

            if (isFavorite) {

                toastSuccess(getString(R.string.favorite_added))

            } else {

                toastInfo(getString(R.string.favorite_removed))

            }

        }

    }

}
