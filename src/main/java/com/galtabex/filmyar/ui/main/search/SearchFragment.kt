/*
 * Shows up to 30 movies from a view model shared with the activity in a three-column grid, and
 * runs searches from a text field owned by MainActivity. When started, one collector reacts to
 * each movieType emission by scrolling to the top, requesting initial data and attaching the
 * observer for All. A second collector switches the search field's end icon between a progress
 * drawable and a search icon as loadingState changes. Typing triggers two debounced blocks: one
 * gates on App.isAdFreeFlow and switches loading on, the other calls searchMovies, which calls the
 * view model and records lastQuery. Each state of moviesResource drives the shimmer, the grid, and
 * the error layout with its retry button.
 */
package com.galtabex.filmyar.ui.main.search

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.api.ThumbnailMovie
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.databinding.FragmentSearchBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.utils.extensions.debounce
import com.galtabex.filmyar.utils.runIf
import com.galtabex.filmyar.viewmodel.MoviesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import livedata.isNull
import resource.GenreItem
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import text.normalizeText
import views.beGone
import views.beVisible
import views.beVisibleHiding
import views.hideLoading
import views.progressDrawable
import views.setupAsGrid
import views.swapWith

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentSearchBinding
        get() = FragmentSearchBinding::inflate

    /**
     * activityViewModels gives the same instance the host activity uses, so movieType,
     * loadingState and lastQuery outlive this fragment's view.
     */
    val viewModel by activityViewModels<MoviesViewModel>()
    /**
     * Must be assigned before initMovies receives a non-empty list, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var movieAdapter: MovieAdapter
    /**
     * Cleared for 5100 ms after the ad warning is shown. Both afterTextChanged and the later
     * debounced search block check it.
     */
    var allowSearchTyping = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scroll to top and reload whenever the movie type changes
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.movieType.collect { movieType ->
                binding.nestedScrollView.smoothScrollTo(0, 0)
                callInitRequest()
                observeInitRequests(movieType)
            }
        }

        // Swap the search icon for an animated one while loading
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.loadingState.collect { loading ->
                if (loading) {
                    // The progress drawable is started as an Animatable, so it animates while
                    // loadingState is true.
                    searchingIcon?.let { icon ->
                        getSearchEditText()?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            icon,
                            null
                        )
                        (icon as Animatable).start()
                    }
                } else {
                    defaultSearchIcon?.let { icon ->
                        getSearchEditText()?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            icon,
                            null
                        )
                    }
                }
            }
        }

        initViews()
    }

    /**
     * Called on each movieType emission, and by the error retry button when searchMovies sent
     * nothing.
     */
    fun callInitRequest() = runIf(viewModel.moviesResource.isNull(), viewModel::callMovies)

    /**
     * Lazy, so requireContext is reached only on first use inside the loading collector, after the
     * view exists.
     */
    private val searchingIcon: Drawable? by lazy { progressDrawable(requireContext()) }
    private val defaultSearchIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_search
        )
    }

    /**
     * Every branch returns the view model. Only All attaches an observer; Film and Series attach
     * nothing here.
     */
    fun observeInitRequests(movieType: MovieType): MoviesViewModel {
        return when (movieType) {
            MovieType.All -> viewModel.apply {
                // The hasActiveObservers check stops a repeated All emission from adding a second
                // observer that would handle every response twice.
                runIf(!viewModel.moviesResource.hasActiveObservers(), ::observeMoviesData)
            }

            MovieType.Film -> viewModel
            MovieType.Series -> viewModel
        }
    }

    private fun observeMoviesData() {
        observeViewModelData(
            MovieType.All, viewModel.moviesResource,
            onSuccess = { result: ResponseMovies ->
                val movieList: List<ThumbnailMovie> = result.data.filter {
                    it.isActive
                }.distinctBy { it.id }.take(30).map {
                    ThumbnailMovie(
                        it.id,
                        normalizeText(it.name),
                        it.poster.original.url ?: "",
                        when (it.type) {
                            1 -> MovieType.Film
                            2 -> MovieType.Series
                            else -> MovieType.All
                        }
                    )
                }

                initMovies(movieList)
                viewModel.loadingState.value = false
            },
            onError = {
                viewModel.loadingState.value = false
            }
        )
    }

    private fun <T> observeViewModelData(
        movieType: MovieType,
        resource: LiveData<GenreItem<T>>,
        onLoading: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        resource.observe(viewLifecycleOwner) { response ->
            if (movieType != viewModel.movieType.value) return@observe

            binding.apply {
                when (response) {
                    is ResourceLoading -> {
                        onLoading?.invoke()

                        // When the error layout is already showing, loading is shown on the retry
                        // button instead of restarting the shimmer.
                        if (errorLayout.root.visibility == View.VISIBLE) {
                            errorLayout.retryB.hideLoading(true)
                            emptyLayout.root.beGone()
                        } else {
                            loadingLayout.root.beVisibleHiding(moviesIV, emptyLayout.root)
                            shimmerLayout.showShimmer(true)
                        }
                    }

                    is ResourceSuccess -> viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        // Success is handled one second later in a coroutine tied to the view
                        // lifecycle. The layouts are swapped first; if data is null, onSuccess is
                        // skipped but the swap has already happened.
                        delay(1000)
                        errorLayout.retryB.hideLoading()
                        shimmerLayout.hideShimmer()
                        shimmerLayout.swapWith(moviesIV)
                        errorLayout.root.beGone(loadingLayout.root)
                        onSuccess(response.data ?: return@launchWhenStarted)
                    }

                    is ResourceError -> {
                        onError?.invoke(response.message.toString())
                        with(errorLayout) {
                            errorTV.text = getString(R.string.general_operation_error)
                            root.beVisible(shimmerLayout)

                            if (root.visibility == View.VISIBLE) retryB.hideLoading()
                            else shimmerLayout.hideShimmer()

                            // With ad-free flow off, the retry button only warns. Otherwise it
                            // searches the current text and falls back to callInitRequest when
                            // nothing was sent. For example, "a" shows the minimum-length toast,
                            // returns "", and triggers the initial request; "ab" searches and
                            // returns "ab".
                            retryB.setOnClickListener {
                                if (!App.isAdFreeFlow.value) {
                                    (requireActivity() as MainActivity?)?.toastWarning(getString(R.string.notice_all_ads_should_be_enabled_first))
                                } else if (searchMovies(getSearchEditText()?.text.toString()).length == 0) {
                                    callInitRequest()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The items and the click listener are replaced on each call. An empty list shows the empty
     * layout in place of the grid.
     */
    fun initMovies(movies: List<ThumbnailMovie>) = with(binding) {
        if (movies.isNotEmpty()) {
            movieAdapter.setItems(movies)

            movieAdapter.setOnItemClickListener { movieID ->
                if (!App.isAdFreeFlow.value) {
                    (requireActivity() as MainActivity?)?.toastWarning(getString(R.string.notice_all_ads_should_be_enabled_first))
                } else {
                    findNavController().navigate(SearchFragmentDirections.actionToMovieDetails(movieID))
                }
            }

            moviesIV.setupAsGrid(GridLayoutManager(requireContext(), 3), movieAdapter, true)
            moviesIV.beVisible(emptyLayout.root)
        } else emptyLayout.root.beVisible(moviesIV)
    }

    /**
     * Returns the query that was sent, or an empty string when nothing was sent. Empty text clears
     * loading and sets lastQuery to an empty string. One character shows a toast and clears
     * loading. Two or more characters call callMovies and store the text in lastQuery.
     * loadingState is not set to true here.
     */
    fun searchMovies(query: String): String
        = with(query) { when {
            this.isNotEmpty() -> {
                if (this.length < 2) {
                    (requireActivity() as MainActivity?)?.toastWarning(getString(R.string.search_minimum_characters_constraint))
                    viewModel.loadingState.value = false
                    ""
                } else {
                    viewModel.callMovies(this)
                    viewModel.lastQuery = this
                    viewModel.lastQuery!!
                }
            }
            else -> {
                viewModel.loadingState.value = false
                viewModel.lastQuery = ""
                viewModel.lastQuery!!
            }
        }}

    private fun initViews() {
        getSearchEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Skips a search when the text equals the last query that was searched or cleared,
                // or while typing is blocked after the warning.
                if (viewModel.lastQuery != getSearchEditText()?.text.toString() && allowSearchTyping) {
                    // The two debounce calls use different first arguments. The second block
                    // re-checks allowSearchTyping when it runs, so a search is skipped while the
                    // warning block has cleared the flag.
                    debounce(100, lifecycleScope, 500) {
                        if (!App.isAdFreeFlow.value) {
                            allowSearchTyping = false
                            (requireActivity() as MainActivity?)?.toastWarning(getString(R.string.notice_all_ads_should_be_enabled_first))

                            // Typing is blocked for a while after the warning
                            Handler(Looper.getMainLooper()).postDelayed({
                                allowSearchTyping = true
                            }, 5100)
                        } else if (!viewModel.loadingState.value) {
                            viewModel.loadingState.value = true
                        }
                    }

                    debounce(101, lifecycleScope, 1600) {
                        if (allowSearchTyping) {
                            Log.d("myLog", "TextChangedListener: $s")
                            s.toString().let(::searchMovies)
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns true only when moviesResource currently holds a ResourceSuccess; a null value or any
     * other state gives false.
     */
    private fun isSuccessfullInitRequest(): Boolean
        = viewModel.moviesResource.value is ResourceSuccess

    private fun getSearchEditText(): TextInputEditText?
        = try { (requireActivity() as MainActivity?)?.searchEditText } catch (e: Exception) { null }
}
