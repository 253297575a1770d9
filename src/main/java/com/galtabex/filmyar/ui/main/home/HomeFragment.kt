/*
 * Builds the home screen for the selected MovieType (Film or Series) from the activity-scoped
 * HomeViewModel: a banner pager, a genre strip and a vertical list of classified categories. The
 * collector in onViewCreated reacts to each movieType emission: it shows placeholders and the
 * shimmer, styles the activity's type toggle, attaches the type's observers and then fires the
 * type's init requests. Every request result passes through observeViewModelData, which drops
 * results for the other type and switches between loading, content and error states. The shared
 * state is the view model's isReady gate, its per-type scroll states and its initRequests map of
 * LiveData to request lambdas.
 */
package com.galtabex.filmyar.ui.main.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.Movie
import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies
import com.galtabex.filmyar.data.model.api.ResponseGenres
import com.galtabex.filmyar.data.model.api.ResponseMovies
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.general.ViewBanner
import com.galtabex.filmyar.data.model.general.ViewGenre
import com.galtabex.filmyar.data.model.general.inverseValue
import com.galtabex.filmyar.databinding.FragmentHomeBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.adapters.BannerAdapter
import com.galtabex.filmyar.ui.main.home.adapters.ClassifiedCategoryAdapter
import com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter
import com.galtabex.filmyar.utils.ifTrue
import com.galtabex.filmyar.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import livedata.needsRequest
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import strings.normalizePersianNames
import views.gone
import views.initRecycler
import views.setLoading
import views.show
import views.showAndHide

/**
 * Adapters are field-injected by Hilt, so they are ready only after injection and are reused
 * whenever the view is recreated; the binding is built from bindingInflater.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    /**
     * Scoped to the activity, so movieType, isReady and scrollStates outlive this fragment's view
     * and are still there when the user returns to home.
     */
    val viewModel: HomeViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater) -> FragmentHomeBinding = FragmentHomeBinding::inflate
    @Inject
    lateinit var genresAdapter: GenreAdapter
    @Inject
    lateinit var bannerAdapter: BannerAdapter
    /**
     * Lazy, so this fragment instance keeps one snap helper, which initBanners attaches each time
     * banners arrive.
     */
    private val pagerSnapHelper: PagerSnapHelper by lazy { PagerSnapHelper() }
    @Inject
    lateinit var classifiedCategoryAdapter: ClassifiedCategoryAdapter

    /**
     * Reopens the isReady gate so that the collector in a recreated view handles the current type
     * again instead of skipping its first emission.
     */
    override fun onDestroyView() {
        viewModel.isReady = true
        super.onDestroyView()
    }

    override fun onPause() {
        // Saved under the type being shown, so Film and Series each keep their own scroll
        // position; onViewCreated restores it.
        viewModel.scrollStates[viewModel.movieType.value] = binding.scrollView.onSaveInstanceState()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The block runs only while the view is at least STARTED, and collection begins 200 ms
        // later. collectLatest cancels an unfinished block when a new type is emitted, so the
        // delays below act as cancellation points: a quick switch drops the old type's setup
        // before its requests fire.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(200)
            viewModel.movieType.collectLatest { type: MovieType ->
                if (!viewModel.isReady) {
                    return@collectLatest
                }
                viewModel.isReady = false
                show(binding.bannersPlaceholder)
                showAndHide(binding.genresPlaceholder, binding.rvGenres)
                showAndHide(binding.classifiedPlaceholder, binding.rvClassified)
                binding.shimmer.run {
                    visibility = View.VISIBLE
                    // The shimmer is started only if it is not already running.
                    showShimmer(!isShimmerStarted)
                }
                delay(100)
                selectMovieTypeStyle(type = type)
                // Observers are attached before the requests are fired, so the resource updates
                // from those requests reach observeViewModelData.
                observeInitRequests(type = type)
                delay(100)
                callInitRequests(type = type)
            }
        }
        val savedState = viewModel.scrollStates[viewModel.movieType.value]
        if (savedState != null) {
            // Deferred with post so the saved position is applied after the current pass, not at
            // once on the scroll view.
            binding.scrollView.post { binding.scrollView.onRestoreInstanceState(savedState) }
        }
    }

    /**
     * Needs the host activity to be MainActivity, or the cast throws. Both registered lambdas are
     * empty.
     */
    private fun initViews() {
        (requireActivity() as MainActivity).run {
            setOnHomeMovieTypesClickListener(movieType = MovieType.Film) { }
            setOnHomeMovieTypesClickListener(movieType = MovieType.Series) { }
        }
    }

    /**
     * Looks up the request pairs for the given type. If the type has no entry, such as All,
     * nothing is sent. For each pair, the result of needsRequest() on its LiveData is passed to
     * ifTrue together with the request lambda.
     */
    fun callInitRequests(type: MovieType) {
        viewModel.initRequests.value[type]?.forEach { pair: Pair<LiveData<*>, (() -> Unit)> ->
            pair.first.needsRequest().ifTrue(pair.second)
        }
    }

    /**
     * The block passed to the activity removes this view's observers from every init LiveData of
     * both types, logging any exception. Then, only if the gate is closed, it opens the gate and
     * inverts movieType, which sends the next emission to the collector. The view scrolls to the
     * top only when the new type has no saved scroll state.
     */
    fun selectMovieTypeStyle(type: MovieType) {
        (requireActivity() as MainActivity).selectMovieTypeStyle(movieType = type) {
            viewModel.initRequests.value.values.forEach { pairs: List<Pair<LiveData<*>, (() -> Unit)>> ->
                pairs.forEach { pair: Pair<LiveData<*>, (() -> Unit)> ->
                    try {
                        if (pair.first.hasActiveObservers()) {
                            pair.first.removeObservers(viewLifecycleOwner)
                        }
                    } catch (e: Exception) {
                        Log.e("myLog", "selectMovieTypeStyle: ", e)
                    }
                }
            }
            if (!viewModel.isReady) {
                viewModel.isReady = true
                viewModel.run { movieType.value = movieType.value.inverseValue() }
                if (viewModel.scrollStates[viewModel.movieType.value] == null) {
                    binding.scrollView.smoothScrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Each observer is attached only when its LiveData has no active observer, so nothing gets a
     * second observer for this view. The genres LiveData is shared by both types, and the type
     * captured by its observer decides which type's results it accepts.
     */
    private fun observeInitRequests(type: MovieType) {
        when (type) {
            MovieType.Film -> {
                (!viewModel.movieBanners.hasActiveObservers()).ifTrue {
                    observeMovieBannersData()
                }
                (!viewModel.genres.hasActiveObservers()).ifTrue {
                    observeGenresData(type = MovieType.Film)
                }
                (!viewModel.classifiedMovies.hasActiveObservers()).ifTrue {
                    observeClassifiedMoviesData()
                }
            }
            MovieType.Series -> {
                (!viewModel.seriesBanners.hasActiveObservers()).ifTrue {
                    observeSeriesBannersData()
                }
                (!viewModel.genres.hasActiveObservers()).ifTrue {
                    observeGenresData(type = MovieType.Series)
                }
                (!viewModel.classifiedSeries.hasActiveObservers()).ifTrue {
                    observeClassifiedSeriesData()
                }
            }
            // All has no home content, so nothing is observed.
            MovieType.All -> {}
        }
    }

    /**
     * Needs an initRequests entry for the current type, or !! throws. It is true only when every
     * pair's LiveData currently holds a ResourceSuccess. An empty list counts as true.
     */
    private fun isSuccessfullInitRequests(): Boolean =
        viewModel.initRequests.value[viewModel.movieType.value]!!.all { pair: Pair<LiveData<*>, (() -> Unit)> ->
            pair.first.value is ResourceSuccess<*>
        }

    /**
     * Shared observer for all init requests, tied to viewLifecycleOwner. The optional callbacks
     * run before the common UI handling for their state.
     */
    private fun <T> observeViewModelData(
        type: MovieType,
        data: LiveData<Resource<T>>,
        onLoading: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        data.observe(viewLifecycleOwner) { resource ->
            // Results for the type that is not shown right now are ignored
            if (type != viewModel.movieType.value) {
                return@observe
            }
            when (resource) {
                is ResourceLoading -> {
                    // While the error layout is visible, a new load only spins the retry button.
                    // Otherwise the placeholders and the shimmer come back.
                    onLoading?.invoke()
                    binding.run {
                        if (statusLayout.root.isVisible) {
                            statusLayout.btnRetry.setLoading(true, statusLayout.btnRetry.icon)
                        } else {
                            show(bannersPlaceholder)
                            showAndHide(genresPlaceholder, rvGenres)
                            showAndHide(classifiedPlaceholder, rvClassified)
                            shimmer.run { showShimmer(!isShimmerStarted) }
                        }
                    }
                }
                is ResourceSuccess -> {
                    // onSuccess runs only when data is non-null. The content is revealed only
                    // after all requests of the current type have succeeded. For example, if
                    // banners and genres succeed while the classified list is still loading, the
                    // placeholders stay.
                    resource.data?.let { onSuccess(it) }
                    if (isSuccessfullInitRequests()) {
                        binding.run {
                            statusLayout.btnRetry.setLoading(false)
                            shimmer.hideShimmer()
                            show(shimmer, rvGenres, rvClassified)
                            gone(statusLayout.root, bannersPlaceholder, genresPlaceholder, classifiedPlaceholder)
                        }
                    }
                }
                is ResourceError -> {
                    // The retry listener is set again on each error. It is gated by isAdFreeFlow:
                    // when that is false, a premium toast is shown in place of the retry.
                    // Otherwise it re-runs the init requests for the captured type.
                    onError?.invoke(resource.message.toString())
                    binding.run {
                        statusLayout.tvMessage.text = getString(R.string.error_elitland)
                        showAndHide(statusLayout.root, shimmer)
                        if (statusLayout.root.isVisible) {
                            statusLayout.btnRetry.setLoading(false)
                        } else {
                            shimmer.hideShimmer()
                        }
                        statusLayout.btnRetry.setOnClickListener {
                            if (!App.isAdFreeFlow.value) {
                                (requireActivity() as? MainActivity)?.toastWarning(
                                    getString(R.string.feature_is_for_premium_users)
                                )
                            } else {
                                callInitRequests(type = type)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A successful genre response that still carries a message goes to handleElitlandError.
     * Otherwise only active genres are kept and mapped to ViewGenre with an empty third field.
     */
    fun observeGenresData(type: MovieType) = observeViewModelData(
        data = viewModel.genres,
        onSuccess = { it: ResponseGenres ->
            it.message?.let { err ->
                handleElitlandError(type = type, errorMessage = err)
            } ?: kotlin.run {
                it.data
                    .filter { genre: ResponseGenres.Genre -> genre.isActive }
                    .map { ViewGenre(it.id, it.name, "") }.let { initGenres(it) }
            }
        },
        type = type
    )

    /**
     * Only messages that start with "Server" or "Error" replace the status text with the
     * network-modified string. Any other message leaves the text as it was. The status layout and
     * the retry gating match the ResourceError branch.
     */
    fun handleElitlandError(type: MovieType, errorMessage: String) {
        binding.run {
            val isAlteredNetwork = errorMessage.startsWith("Server") || errorMessage.startsWith("Error")
            if (isAlteredNetwork) {
                statusLayout.tvMessage.text = getString(R.string.error_elitland_network_modified)
            }
            showAndHide(statusLayout.root, shimmer)
            if (statusLayout.root.isVisible) {
                statusLayout.btnRetry.setLoading(false)
            } else {
                shimmer.hideShimmer()
            }
            statusLayout.btnRetry.setOnClickListener {
                if (!App.isAdFreeFlow.value) {
                    (requireActivity() as? MainActivity)?.toastWarning(
                        getString(R.string.feature_is_for_premium_users)
                    )
                } else {
                    callInitRequests(type = type)
                }
            }
        }
    }

    /**
     * Replaces the genre items. A click navigates to genre details with the type shown at the
     * moment of the click, unless the premium gate shows a toast instead.
     */
    private fun initGenres(genres: List<ViewGenre>) {
        genresAdapter.setItems(newItems = genres)
        genresAdapter.setOnItemClickListener { genre: ViewGenre ->
            if (!App.isAdFreeFlow.value) {
                (requireActivity() as? MainActivity)?.toastWarning(
                    getString(R.string.feature_is_for_premium_users)
                )
            } else {
                findNavController().navigate(
                    HomeFragmentDirections.actionToGenreDetails(genre.id, genre.title, viewModel.movieType.value)
                )
            }
        }
        binding.rvGenres.run {
            initRecycler(
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                genresAdapter,
                false
            )
        }
    }

    /**
     * Film banners. A success that carries a message is treated as an error.
     */
    private fun observeMovieBannersData() = observeViewModelData(
        type = MovieType.Film,
        data = viewModel.movieBanners,
        onSuccess = { it: ResponseMovies ->
            it.message?.let { errorMessage ->
                handleElitlandError(type = MovieType.Film, errorMessage = errorMessage)
            } ?: kotlin.run { handleMovieBannersResponse(it.data) }
        }
    )

    /**
     * Series banners, handled the same way as Film banners but tagged with the Series type.
     */
    private fun observeSeriesBannersData() = observeViewModelData(
        type = MovieType.Series,
        data = viewModel.seriesBanners,
        onSuccess = { it: ResponseMovies ->
            it.message?.let { errorMessage ->
                handleElitlandError(type = MovieType.Series, errorMessage = errorMessage)
            } ?: kotlin.run { handleMovieBannersResponse(it.data) }
        }
    )

    /**
     * Keeps active movies, drops later duplicates by name and caps the list at 15. For example, 20
     * active items with 3 repeated names give 17 unique items, and 15 are shown. A missing poster
     * URL becomes an empty string.
     */
    fun handleMovieBannersResponse(movieBanners: List<Movie>) {
        movieBanners
            .filter { it.isActive }
            .distinctBy { it.name }
            .take(15)
            .map { ViewBanner(it.id, it.name.normalizePersianNames(), it.enName, (it.poster.original.url ?: "")) }
            .let { initBanners(it) }
    }

    /**
     * The snap helper makes the horizontal list move one banner at a time. The indicator uses the
     * same helper to track the current page.
     */
    private fun initBanners(banners: List<ViewBanner>) {
        bannerAdapter.setItems(newItems = banners)
        bannerAdapter.setOnItemClickListener { banner: ViewBanner ->
            if (!App.isAdFreeFlow.value) {
                (requireActivity() as? MainActivity)?.toastWarning(
                    getString(R.string.feature_is_for_premium_users)
                )
            } else {
                findNavController().navigate(HomeFragmentDirections.actionToMovieDetails(banner.id))
            }
        }
        binding.rvBanners.run {
            initRecycler(
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                bannerAdapter,
                true
            )
        }
        pagerSnapHelper.attachToRecyclerView(binding.rvBanners)
        binding.indicator.run {
            attachToRecyclerView(binding.rvBanners, pagerSnapHelper)
            isVisible = true
        }
    }

    /**
     * onError is null, so only the shared error UI runs.
     */
    private fun observeClassifiedMoviesData() = observeViewModelData(
        type = MovieType.Film,
        data = viewModel.classifiedMovies,
        onSuccess = { it: ResponseClassifiedMovies ->
            handleClassifiedMoviesResponse(it)
        },
        onError = null
    )

    private fun observeClassifiedSeriesData() = observeViewModelData(
        type = MovieType.Series,
        data = viewModel.classifiedSeries,
        onSuccess = { it: ResponseClassifiedMovies ->
            handleClassifiedSeriesResponse(it)
        },
        onError = null
    )

    /**
     * The response is itself a list. Each item is copied with a normalized title before the
     * categories are built.
     */
    fun handleClassifiedMoviesResponse(response: ResponseClassifiedMovies) {
        response.map { it.copy(title = it.title.normalizePersianNames()) }
            .let { initClassifiedCategories(it) }
    }

    /**
     * Series categories use the same handling as movie categories.
     */
    fun handleClassifiedSeriesResponse(response: ResponseClassifiedMovies) {
        handleClassifiedMoviesResponse(response)
    }

    private fun initClassifiedCategories(classifiedCategories: List<ResponseClassifiedMovies.ResponseClassifiedMovieItem>) {
        // Clears the adapter, then adds categories three at a time with a 200 ms pause after each
        // group. For example, 7 categories arrive as 3, 3 and 1 over about 600 ms before the
        // layout is requested. The coroutine pauses while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            classifiedCategoryAdapter.clear()
            // Categories are added in parts, with a short pause after each part
            classifiedCategories.chunked(3).forEach { categories ->
                classifiedCategoryAdapter.addItems(categories)
                delay(200)
            }
            binding.rvClassified.requestLayout()
        }
        // The click listeners are set outside the coroutine and do not wait for the items. Both
        // are behind the same premium gate as the other lists.
        classifiedCategoryAdapter.run {
            setOnGenreAllMoviesClickListener { genreId: Int, genreTitle: String ->
                if (!App.isAdFreeFlow.value) {
                    (requireActivity() as? MainActivity)?.toastWarning(
                        getString(R.string.feature_is_for_premium_users)
                    )
                } else {
                    findNavController().navigate(
                        HomeFragmentDirections.actionToGenreDetails(genreId, genreTitle, viewModel.movieType.value)
                    )
                }
            }
            setOnMovieClickListener { movieId: Int ->
                if (!App.isAdFreeFlow.value) {
                    (requireActivity() as? MainActivity)?.toastWarning(
                        getString(R.string.feature_is_for_premium_users)
                    )
                } else {
                    findNavController().navigate(HomeFragmentDirections.actionToMovieDetails(movieId))
                }
            }
        }
        // Vertical list of categories. Its items come from the coroutine above.
        binding.rvClassified.run {
            initRecycler(
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false),
                classifiedCategoryAdapter,
                true
            )
        }
    }
}
