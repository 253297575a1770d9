/*
 * Shows saved movies in a three-column grid, starting with a shimmering loading state that stays
 * up at least 300 ms before the repository flow is collected. Each emitted list either fills the
 * adapter and reveals the grid, or switches to the empty state. A flow that completes without
 * emitting also shows the empty state. Tapping a poster opens movie details only when the ad-free
 * flag is set; otherwise a warning toast appears.
 */
package com.galtabex.filmyar.ui.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.local.MovieEntity
import com.galtabex.filmyar.data.repository.FavoritesRepository
import com.galtabex.filmyar.databinding.FragmentFavoritesBinding
import com.galtabex.filmyar.ui.main.MainActivity

import dagger.hilt.android.AndroidEntryPoint

import views.initRecycler
import extensions.showAndHide

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEmpty

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment<FragmentFavoritesBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentFavoritesBinding =
        FragmentFavoritesBinding::inflate

    @Inject
    lateinit var movieAdapter: MovieEntityAdapter

    @Inject
    lateinit var repository: FavoritesRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so collection is cancelled in onDestroyView and
        // never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            showLoadingState()
            delay(300L)
            loadData()
        }
    }

    private suspend fun loadData() {
        // collect suspends while the flow stays open, so each later emission runs initMovies
        // again; onEmpty fires only if the flow completes with no emission, while an emitted empty
        // list reaches the else branch of initMovies.
        repository.getAllMovies()
            .onEmpty { showEmptyState() }
            .collect { initMovies(it) }
    }

    private fun initMovies(movies: List<MovieEntity>) {
        if (movies.isNotEmpty()) {
            movieAdapter.setItems(movies)
            // Set again on every emission; the listener receives the id of the tapped movie.
            movieAdapter.setOnItemClickListener(::onMovieClick)
            binding.apply {
                shimmer.hideShimmer()
                recyclerView.initRecycler(GridLayoutManager(requireContext(), 3), movieAdapter, true)
                recyclerView.showAndHide(emptyState.root, loadingState.root)
            }
        } else {
            showEmptyState()
        }
    }

    private fun onMovieClick(movieId: Int) {
        // Read at tap time, so a change to the flag applies from the next click.
        val isAdFreeFlow = App.isAdFreeFlow.value
        if (!isAdFreeFlow) {
            (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.description_message))
            return
        }
        val action = FavoritesFragmentDirections.actionToMovieDetails(movieId)
        findNavController().navigate(action)
    }

    private fun showEmptyState() {
        binding.apply {
            emptyState.root.showAndHide(recyclerView, loadingState.root)
            shimmer.hideShimmer()
        }
    }

    private fun showLoadingState() {
        binding.apply {
            loadingState.root.showAndHide(recyclerView, emptyState.root)
            shimmer.startShimmer()
        }
    }
}
