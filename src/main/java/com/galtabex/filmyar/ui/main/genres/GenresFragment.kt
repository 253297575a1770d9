/*
 * Loads the genre list from a view model shared with the activity and shows it as a two-column
 * grid. onViewCreated requests genres when shouldRequest allows it and subscribes to their
 * LiveData. onGenresResponse then switches the screen between shimmer, error panel and list for
 * each loading, success or error state. A success whose payload carries a message goes to the
 * error panel instead of the list. Retry and item clicks first check App.isAdFreeFlow and only
 * show a warning toast when it is false.
 */
package com.galtabex.filmyar.ui.main.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseGenres
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.general.ViewGenre
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.HomeFragmentDirections
import com.galtabex.filmyar.utils.whenTrue
import com.galtabex.filmyar.viewmodel.GenresViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.galtabex.filmyar.databinding.FragmentGenresBinding
import helpers.shouldRequest
import javax.inject.Inject
import kotlinx.coroutines.delay
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import views.gone
import views.initRv
import views.setLoading
import views.show
import views.showAndHide
import views.showInsteadOf

@AndroidEntryPoint
class GenresFragment : Hilt_GenresFragment<FragmentGenresBinding>() {

    /**
     * Scoped to the activity, so the genres LiveData and its last value outlive this fragment's
     * view.
     */
    private val viewModel: GenresViewModel by activityViewModels()

    @Inject
    lateinit var genreAdapter: GenreAdapter

    override val bindingInflater: (LayoutInflater) -> FragmentGenresBinding =
        FragmentGenresBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callInitRequests()
        observeInitRequests()
    }

    fun callInitRequests() {
        shouldRequest(viewModel.genres).whenTrue {
            viewModel.callGenres()
        }
    }

    /**
     * Skips registering when the LiveData already has an active observer, so the same data is not
     * observed twice.
     */
    private fun observeInitRequests() {
        (!viewModel.genres.hasActiveObservers()).whenTrue {
            observeGenresData()
        }
    }

    private fun observeGenresData() {
        viewModel.genres.observe(viewLifecycleOwner, ::onGenresResponse)
    }

    fun onGenresResponse(response: GenreItem<ResponseGenres>) {
        binding.apply {
            when (response) {
                is ResourceLoading -> {
                    // When reloading after an error, the spinner goes on the retry button and the
                    // error panel stays; otherwise the shimmer placeholder replaces the list.
                    val isErrorVisible = includeError.root.isVisible

                    if (isErrorVisible) {
                        includeError.retryButton.setLoading(true, includeError.retryButton.icon)
                        gone(layoutLoading.root)
                    } else {
                        showAndHide(shimmerContainer.root, rvGenres, layoutLoading.root)
                        shimmerLayout.showShimmer(true)
                    }
                }

                is ResourceSuccess -> {
                    // Runs only while the fragment is at least started, and the one-second delay
                    // keeps the shimmer on screen before the list replaces it.
                    lifecycleScope.launchWhenStarted {
                        delay(1000)
                        includeError.retryButton.setLoading()
                        shimmerLayout.hideShimmer()

                        show(shimmerLayout, rvGenres)

                        gone(includeError.root, shimmerContainer.root)

                        // A non-null message is treated as an error and routed to the error panel;
                        // a null payload skips both branches and leaves the list shown as it was.
                        response.data?.apply {
                            if (message != null) {
                                handleElitlandError(message)
                            } else {
                                // Inactive genres are dropped and a missing image becomes an empty
                                // URL, so five genres with two inactive yield three cards.
                                val genres: List<ViewGenre> = this.data.filter { it.isActive }
                                    .map { genre ->
                                        ViewGenre(
                                            id = genre.id,
                                            title = genre.name,
                                            imageUrl = genre.image ?: ""
                                        )
                                    }

                                initGenres(genres)
                            }
                        }
                    }
                }

                is ResourceError -> {
                    // Always resets the title to the generic retry text, replacing any
                    // server-error title set earlier.
                    includeError.tvErrorTitle.text = getString(R.string.error_try_again)
                    showInsteadOf(includeError.root, shimmerLayout)

                    if (includeError.root.isVisible) {
                        includeError.retryButton.setLoading()
                    } else {
                        shimmerLayout.hideShimmer()
                    }

                    // The listener is replaced on each error, so the button keeps a single retry
                    // handler.
                    includeError.retryButton.setOnClickListener {
                        if (!App.isAdFreeFlow.value) {
                            val mainActivity = requireActivity() as MainActivity
                            mainActivity.toastWarning(getString(R.string.free_flow_message))
                            return@setOnClickListener
                        }

                        callInitRequests()
                    }
                }
            }

        }
    }

    private fun handleElitlandError(message: String) {
        binding.includeError.apply {
            // Any other message keeps whatever title the panel already shows.
            if (message.contains("Server") || message.contains("Error")) {
                tvErrorTitle.text = getString(R.string.server_error)
            }

            showInsteadOf(root, binding.shimmerLayout)
            if (root.isVisible) retryButton.setLoading()
            else {
                binding.shimmerLayout.hideShimmer()
            }

            retryButton.setOnClickListener {
                if (!App.isAdFreeFlow.value) {
                    val mainActivity = requireActivity() as? MainActivity
                    mainActivity?.toastWarning(getString(R.string.free_flow_message))
                    return@setOnClickListener
                }

                callInitRequests()
            }

        }
    }

    private fun initGenres(list: List<ViewGenre>) {
        genreAdapter.setItems(list)
        // Navigation goes through HomeFragmentDirections with MovieType.All, passing the tapped
        // genre's id and title.
        genreAdapter.setOnItemClickListener { genre ->

            if (!App.isAdFreeFlow.value) {
                val mainActivity = requireActivity() as? MainActivity
                mainActivity?.toastWarning(getString(R.string.free_flow_message))
                return@setOnItemClickListener
            }

            findNavController().navigate(
                HomeFragmentDirections.actionToGenreDetails(
                    genre.id,
                    genre.title,
                    MovieType.All
                )
            )
        }
        // Runs on every successful response, re-attaching the same injected adapter to the list
        // with a two-column grid.
        binding.rvGenres.initRv(GridLayoutManager(requireContext(), 2), genreAdapter, true)
    }
}
