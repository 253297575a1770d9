/*
 * Shows a grid of movies for one genre id and movie type taken from the navigation arguments,
 * using the activity-scoped MovieViewModel. onCreate builds the GenreDetailsMap key and starts the
 * fetch; onViewCreated sets the title and back button, then waits until the view model's map holds
 * a LiveData for that key before observing it. Each Resource state switches between the loading
 * shimmer, the status (retry) layout, the empty layout and the recycler, and success data is
 * filtered and mapped into ThumbnailMovie items for MovieAdapter. Opening a movie and retrying
 * both depend on App.isAdFreeFlow.
 */
package com.galtabex.filmyar.ui.main.genre_details

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.api.ThumbnailMovie
import com.galtabex.filmyar.data.model.general.GenreDetailsMap
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.databinding.FragmentGenreDetailsBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.search.MovieAdapter
import com.galtabex.filmyar.utils.runIf
import com.galtabex.filmyar.viewmodel.MovieViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.crossfade
import extensions.hideViews
import extensions.setButtonLoading
import extensions.setupRecyclerView
import extensions.showContent
import extensions.showViews
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import textformat.formatTitle

@AndroidEntryPoint
class GenreDetailsFragment : Hilt_GenreDetailsFragment<FragmentGenreDetailsBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentGenreDetailsBinding =
        FragmentGenreDetailsBinding::inflate
    private val viewModel: MovieViewModel by activityViewModels()
    private val homeViewModel: MovieViewModel by activityViewModels()
    private val args: GenreDetailsFragmentArgs by navArgs()
    @Inject
    lateinit var movieAdapter: MovieAdapter
    /**
     * Key into viewModel.genreMoviesMap; it must be set in onCreate before callRequests or
     * observeRequests reads it, or the lateinit access throws.
     */
    private lateinit var genreDetailsMap: GenreDetailsMap

    /**
     * Replaced by args.type in onCreate; observers compare against it to drop results for another
     * type.
     */
    private var currentMovieType = MovieType.All

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentMovieType = args.type
        genreDetailsMap = GenreDetailsMap(args.id, currentMovieType)

        // The fetch starts here, before any view exists, so observation in onViewCreated may find
        // the request already running or finished.
        callRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeRequests()
    }

    private fun initViews() {

        // An id of 0 shows just the bolded title; otherwise a fixed prefix chosen by type goes
        // before it.
        val formattedText = if (args.id == 0) {
            "<b>${args.title}</b>"
        } else {
            when (args.type) {
                MovieType.All -> "\u0641\u06cc\u0644\u0645\u200c\u0648\u0633\u0631\u06cc\u0627\u0644\u200c\u0647\u0627\u06cc <b>${args.title}</b>"
                MovieType.Film -> "\u0641\u06cc\u0644\u0645\u200c\u0647\u0627\u06cc <b>${args.title}</b>"
                MovieType.Series -> "\u0633\u0631\u06cc\u0627\u0644\u200c\u0647\u0627\u06cc <b>${args.title}</b>"
            }
        }

        binding.titleText.text = Html.fromHtml(
            formattedText,
            Html.FROM_HTML_MODE_COMPACT
        )

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeRequests() = viewModel.apply {
        // Tied to the view lifecycle, so the polling loop below is cancelled if the view is
        // destroyed before the LiveData appears.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model creates the LiveData for this genre asynchronously
            while (null == genreMoviesMap[genreDetailsMap]) {
                delay(500)
            }

            // Observation is skipped only when the stored LiveData already has an active observer; a null
            // result still lets observation go ahead.
            runIf(genreMoviesMap[genreDetailsMap]?.hasActiveObservers() != true) {
                observeMoviesData()
            }
        }
    }

    /**
     * Public, so the retry button can call it again with the same genre id and type.
     */
    fun callRequests() {
        viewModel.fetchGenreMovies(
            genreDetailsMap.genreId,
            genreDetailsMap.movieType
        )
    }

    private fun observeMoviesData() {
        // The non-null assertion holds because observeRequests only calls this after the loop sees
        // a non-null entry for genreDetailsMap.
        observeViewModelData(
            type = currentMovieType,
            liveData = viewModel.genreMoviesMap[genreDetailsMap]!!,
            onSuccess = { result: ResponseMovies ->
                initMovies(
                    result.data.filter { it.isActive }.distinctBy { it.id }.map { movie ->
                        ThumbnailMovie(
                            movie.id,
                            formatTitle(movie.name),
                            movie.poster.original.url ?: "",
                            when (movie.type) {
                                // Numeric type 1 maps to Film, 2 to Series, and any other value to
                                // All; a null poster URL becomes an empty string.
                                1 -> MovieType.Film
                                2 -> MovieType.Series
                                else -> MovieType.All
                            }
                        )
                    }
                )
            }
        )
    }

    /**
     * An empty list shows the empty layout over the recycler; a non-empty list fills the adapter
     * and shows the recycler.
     */
    fun initMovies(thumbnailMovies: List<ThumbnailMovie>) {
        if (thumbnailMovies.isNotEmpty()) {
            movieAdapter.setItems(thumbnailMovies)
            movieAdapter.setOnItemClickListener {
                // The adapter's click passes the clicked item to the details action only when the
                // flag is true; otherwise a warning toast is shown if the host is MainActivity.
                if (App.isAdFreeFlow.value) {
                    findNavController().navigate(
                        GenreDetailsFragmentDirections.actionToMovieDetails(it)
                    )
                } else {
                    (requireActivity() as? MainActivity)?.let { mainActivity ->
                        mainActivity.toastWarning(
                            getString(R.string.must_buy_plan)
                        )
                    }
                }
            }

            // Three-column grid.
            binding.moviesRecycler.setupRecyclerView(
                GridLayoutManager(requireContext(), 3),
                movieAdapter,
                true
            )

            binding.moviesRecycler.showContent(binding.emptyLayout.root)
        } else {
            binding.emptyLayout.root.showContent(binding.moviesRecycler)
        }
    }

    private fun <T> observeViewModelData(
        type: MovieType,
        liveData: LiveData<Resource<T>>,
        onLoading: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        // The type is captured when the observer is registered, so a change of currentMovieType
        // afterwards makes this observer ignore every later emission.
        liveData.observe(viewLifecycleOwner) { result ->
            // Ignore results for a movie type that is no longer shown
            if (type != currentMovieType) return@observe
            when (result) {
                is ResourceLoading -> {
                    onLoading?.invoke()
                    // A visible status layout means this load follows a retry, so progress shows
                    // on the retry button instead of swapping in the shimmer.
                    if (binding.statusLayout.root.visibility == View.VISIBLE) {
                        binding.statusLayout.retryButton.setButtonLoading(
                            isLoading = true,
                            originalIcon = binding.statusLayout.retryButton.icon
                        )
                        hideViews(binding.emptyLayout.root)
                    } else {
                        binding.loadingLayout.root.crossfade(
                            binding.moviesRecycler,
                            binding.emptyLayout.root
                        )
                        binding.shimmerLayout.startShimmer()
                    }
                }

                is ResourceSuccess -> {
                    // Clears the retry button's loading state whether or not this load came from a
                    // retry.
                    binding.statusLayout.retryButton.setButtonLoading(isLoading = false)
                    binding.shimmerLayout.apply {
                        hideShimmer()
                        showViews(this, binding.moviesRecycler)
                    }
                    // Both the error status and the loading layout are hidden so only the shimmer
                    // container and recycler remain.
                    hideViews(binding.statusLayout.root, binding.loadingLayout.root)
                    result.data?.let {
                        // A success whose data is null leaves the recycler shown without calling
                        // onSuccess.
                        onSuccess(it)
                    }
                }

                is ResourceError -> {
                    // A null message is passed on as the text "null", since toString is called on
                    // the nullable value.
                    onError?.invoke(result.message.toString())

                    binding.statusLayout.apply {
                        messageText.text = getString(R.string.error_and_retry)
                        binding.shimmerLayout.hideShimmer()
                        // The status layout is shown in place of the shimmer container, whose
                        // shimmer was stopped just before.
                        root.showContent(binding.shimmerLayout)
                        retryButton.setButtonLoading(isLoading = false)
                        retryButton.setOnClickListener {
                            if (App.isAdFreeFlow.value) {
                                // Retrying re-runs the same fetch; the resulting states reach this
                                // same observer, where the loading branch sees the status layout
                                // still visible.
                                callRequests()
                            } else {
                                (requireActivity() as? MainActivity)?.let { mainActivity ->
                                    mainActivity.toastWarning(
                                        getString(R.string.must_buy_plan)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
