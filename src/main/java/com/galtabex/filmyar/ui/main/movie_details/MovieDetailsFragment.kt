/*
 * Shows one film's or series' details and lets the user play, download or favorite it, with data
 * fetched through a view model shared with the activity. onCreate requests the details, and
 * onViewCreated starts observing them after a short delay. A successful result fills the page, and
 * for an active series it also starts observing the episode list. Clicking an episode fetches its
 * details, then either navigates to the player or opens a bottom-sheet download dialog whose
 * quality rows lead to clickOnQualityDownload. The fields movie, movieType and the current
 * download dialog carry state between these steps, and while that dialog is open it also decides
 * where toasts appear.
 */
package com.galtabex.filmyar.ui.main.movie_details

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import dialogs.DialogBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdsHelper
import coil.load
import com.adivery.sdk.Adivery
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.Link
import com.galtabex.filmyar.data.model.api.Movie
import com.galtabex.filmyar.data.model.api.ResponseEpisodeDetails
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.general.VideoQuality
import com.galtabex.filmyar.data.model.general.ViewEpisode
import com.galtabex.filmyar.data.model.general.ViewGenre
import com.galtabex.filmyar.data.model.myapp.view.DownloadableVideo
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.databinding.DialogBinding
import com.galtabex.filmyar.databinding.DownloadDialogBinding
import com.galtabex.filmyar.databinding.FragmentMovieDetailsBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter
import com.galtabex.filmyar.ui.main.movie_details.adapters.CastAdapter
import com.galtabex.filmyar.ui.main.movie_details.adapters.EpisodeAdapter
import com.galtabex.filmyar.ui.main.movie_details.adapters.QualityAdapter
import com.galtabex.filmyar.utils.INTERSTITIAL_AD_ID
import com.galtabex.filmyar.utils.REWARDED_AD_ID
import com.galtabex.filmyar.utils.download.DownloadUtils
import com.galtabex.filmyar.utils.getFileSize
import com.galtabex.filmyar.viewmodel.FilmyarViewModel
import compat.applyTextStyle
import compat.registerReceiverCompat
import dagger.hilt.android.AndroidEntryPoint
import events.EventBus
import events.ToastEvent
import formatting.localizeDigits
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import views.hide
import views.setLoading
import views.setTint
import views.setupWith
import views.show
import views.showErrorToast
import views.showInfoToast
import views.showSuccessToast
import views.showWarningToast
import views.swapViews
import views.switchViews

@AndroidEntryPoint
class MovieDetailsFragment : Hilt_MovieDetailsFragment<FragmentMovieDetailsBinding>() {

    /**
     * Supplies the inflate function for the fragment's layout binding.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentMovieDetailsBinding =
        FragmentMovieDetailsBinding::inflate

    /**
     * Scoped to the activity, so the per-id LiveData maps it holds (movieDetails, seriesEpisodes,
     * episodeDetails) outlive this fragment's view.
     */
    internal val viewModel: FilmyarViewModel by activityViewModels()
    /**
     * Navigation arguments; args.id is the movie id used for fetching, observing, retrying and the
     * favorite lookup.
     */
    internal val args: MovieDetailsFragmentArgs by navArgs()

    @Inject
    lateinit var dataStore: DataStoreManager

    @Inject
    lateinit var ads: AdsHelper

    /**
     * Stays All until the first successful details result maps the movie's numeric type; the
     * download dialog titles itself from this value, so it must be set before that dialog opens.
     */
    private var movieType = MovieType.All
    /**
     * Mirrors the icon currently shown on the favorite button; favoriteStatus is the only place
     * that updates both together.
     */
    internal var isFavorite = false
    /**
     * Null until the first successful details result; setupMovieDetailsView and the file naming in
     * initQualities read it.
     */
    internal var movie: Movie? = null

    //=> Adapters
    @Inject
    lateinit var genresAdapter: GenreAdapter

    /**
     * Keeps a loading flag per row position, which the episode-details observer sets and clears.
     */
    @Inject
    lateinit var episodeAdapter: EpisodeAdapter

    /**
     * Shared by every download dialog; each call to initQualities replaces its items and click
     * listeners.
     */
    @Inject
    lateinit var qualityAdapter: QualityAdapter

    @Inject
    lateinit var castAdapter: CastAdapter

    // => Dialogs
    private var downloadDialog: BottomSheetDialog? = null
    /**
     * Binding of the most recently opened download dialog; the toast methods anchor their toasts
     * to its close button while that dialog is showing.
     */
    private var downloadDialogBinding: DownloadDialogBinding? = null

    /**
     * Built on the first limit hit and reused afterwards, together with its binding below.
     */
    internal var downloadLimitDialog: AlertDialog? = null
    internal var downloadLimitDialogBinding: DialogBinding? = null

    //=> Constants
    private var videoList = emptyList<DownloadableVideo>()
    /**
     * Every entry is four characters including the dot, so comparing a file name's last four
     * characters, lowercased, against this list tests its extension.
     */
    private val movieFormats: List<String> by lazy { listOf(".mp4", ".mkv", ".avi", ".mov", ".wmv") }

    //=> Download
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only registered on API 33 and above, so on older devices this is never called.
        override fun onReceive(context: Context, intent: Intent) {
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // The work runs in a coroutine on the fragment's lifecycleScope rather than directly
            // in onReceive.
            lifecycleScope.launch { ReceiverOnReceiveLambda()(this) }
        }
    }

    //=> Others
    enum class EpisodeClickAction { Play, Download }


    /**
     * Initialization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fetch starts in onCreate, before any view exists, so returning to this fragment from
        // the back stack rebuilds the view without requesting the details again.
        callMoviesDetails(args.id)
        super.onCreate(savedInstanceState)
    }


    /**
     * Behaviour
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The receiver's registration here and its unregistration in onDestroyView use the same
        // API check, so they always pair up.
        super.onViewCreated(view, savedInstanceState)
        // The download-complete receiver is registered only on API 33 and above, for the view's lifetime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().registerReceiverCompat(receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // => Main view
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        // => prepare
        prepareVideoAdIfNeed()

        // => Observers
        lifecycleScope.launchWhenStarted {
            // Observation starts 800 ms after the view reaches STARTED; a loading or success value
            // already held by the LiveData is then delivered at once.
            delay(800)
            observeMoviesDetails(args.id)
        }

        // Toast events are subscribed on the view's lifecycle scope, so they stop with the view.
        observeToastEvents()
    }

    override fun onDestroyView() {
        // Same API 33 check as the registration, so unregisterReceiver is never called for a
        // receiver that was not registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().unregisterReceiver(receiver)
        super.onDestroyView()
    }


    /**
     * Call APIs
     */
    private fun callMoviesDetails(id: Int) {
        // Only starts the request; results reach the page through the observer set up in
        // observeMoviesDetails for the same id.
        viewModel.fetchMovieDetails(id)
    }


    /**
     * Clicks
     */
    private fun clickOnEpisode(episodeId: Int, episodePosition: Int, action: EpisodeClickAction) {
        // Without a connection the click only shows a warning and nothing is fetched.
        if (!App.isNetworkConnected.value) {
            toastWarning(getString(R.string.NoInternet)); return
        }

        // Starts loading the rewarded ad early, unless the user is subscribed or an ad is already
        // loaded.
        prepareVideoAdIfNeed()
        // Clears observers left from an earlier episode click first, so an older episode's
        // LiveData cannot run its play or download step again.
        removeEpisodeDetailsObservers()
        // The fetch is requested before observing because observeEpisodeDetailsData returns
        // without observing when the map has no entry for this id.
        viewModel.fetchEpisodeDetails(episodeId)
        observeEpisodeDetailsData(episodeId, episodePosition, action)
    }

    /**
     * Checks run in order: connection, then a non-blank URL, then the download limit. Only the
     * first check that fails produces a message.
     */
    internal fun clickOnQualityDownload(video: DownloadableVideo, whichDownloadManager: Int) {
        if (!App.isNetworkConnected.value) {
            toastWarning(getString(R.string.NoInternet)); return
        }

        if (video.url.isBlank()) {
            toastError(getString(R.string.VideoLinkError)); return
        }

        // Non-subscribers hit the limit once four downloads are counted: with successDownloadCount
        // 3 the download proceeds, and with 4 the limit dialog opens instead.
        if (App.successDownloadCount >= 4 && !App.hasSubscribeFlow.value) {
            showDownloadLimitDialog(video, whichDownloadManager)
        } else {
            // Value 0 hands the URL to whatever app handles ACTION_VIEW. Any other value goes
            // through DownloadUtils, and the quality adapter passes 1 for that path.
            if (whichDownloadManager == 0) {
                // On this path the counter is not increased; only the DownloadUtils branch below
                // increments it, and only for non-subscribers.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(video.url)
                startActivity(intent)
            } else {
                // The work runs in a coroutine on the fragment's lifecycleScope; the count is
                // raised 200 ms after DownloadUtils.showDownloadOptions is called.
                lifecycleScope.launch {
                    DownloadUtils.showDownloadOptions(requireContext(), video.url, video.fileName, whichDownloadManager)
                    delay(200)
                    if (!App.hasSubscribeFlow.value) dataStore.increaseSuccessDownloadCount()
                }
            }
        }
    }


    /**
     * Helpers => Episode
     */
    @SuppressLint("SetTextI18n")
    private fun episodeDetailsErrorHandling(position: Int) {
        // Positions are zero-based, so adding one shows the episode number the user sees: position
        // 0 becomes "1". The toast lasts 6000 ms instead of the default 3000.
        toastError(getString(R.string.can_not_get_episode_link, "${position + 1}"), 6000)
    }

    /**
     * Puts the episode section into its error state: the season button stops loading and is
     * disabled, the shimmer stops, and the error view is switched in.
     */
    private fun episodesErrorHandling(seriesId: Int) {
        binding.apply {
            seasonButton.setLoading(false)
            seasonButton.isEnabled = false

            episodesShimmer.hideShimmer()
            switchViews(episodesErrorView, episodesRecycler, episodesShimmer)

            episodesError.messageText.text = getString(R.string.can_not_get_episodes)
            episodesError.retryButton.setLoading(false)
            // Retry checks the connection and requests the list again for the same series id; it
            // does not observe again, since onSeriesEpisodesResult handles results for this id.
            episodesError.retryButton.setOnClickListener {
                if (!App.isNetworkConnected.value) {
                    toastWarning(getString(R.string.NoInternet)); return@setOnClickListener
                }
                viewModel.fetchSeriesEpisodes(seriesId)
            }
        }
    }


    /**
     * Helpers
     */
    fun favoriteStatus(isFavorite: Boolean) {
        // Stores the flag and updates the icon and its tint together, so the favorite button's
        // click handler can flip the state from isFavorite.
        this.isFavorite = isFavorite
        binding.favoriteButton.apply {
            load(if (isFavorite) R.drawable.heart_2_fill else R.drawable.heart_2)
            setTint(if (isFavorite) R.color.red_2 else R.color.secondary_text)
        }
    }

    /**
     * Initializing views
     */
    private fun initCasts(result: List<Movie.Cast>) {
        // Items are set before the recycler is attached; the cast section is only made visible
        // after that.
        castAdapter.setItems(result)
        binding.apply {
            castRecycler.setupWith(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                castAdapter,
                false)
            castLayout.show()
        }
    }

    /**
     * Redraws the episode list for one season. The season menu calls this again with the same full
     * list, and only the season number changes.
     */
    @SuppressLint("SetTextI18n")
    private fun initEpisodes(seasonNumber: Int = 1, results: List<ResponseEpisodeDetails.Data>) {
        binding.apply {
            // => Season title
            seasonButton.text = localizeDigits(getString(R.string.season_number, "$seasonNumber"))

            // => Season menu
            seasonButton.setOnClickListener { view ->
                val seasonPopupMenu = PopupMenu(requireContext(), view)

                // groupBy keeps seasons in the order they first appear in the results, and the
                // menu adds them in that order.
                val seasons = results.groupBy { it.seasonNumber }
                val seasonNumbers = seasons.keys

                // Each menu item's id is the season number and its order is its index, so a click
                // can pass menuItem.itemId straight back as the season to show.
                seasonNumbers.forEachIndexed { index, sNumber ->
                    seasonPopupMenu.menu.add(
                        Menu.NONE,
                        sNumber,
                        index,
                        localizeDigits(getString(R.string.season_number, "$sNumber"))
                    )
                }

                // Clicks on items whose id is not a known season are reported as unhandled.
                seasonPopupMenu.setOnMenuItemClickListener { menuItem ->
                    if (seasonNumbers.contains(menuItem.itemId)) {
                        initEpisodes(menuItem.itemId, results)
                        true
                    } else {
                        false
                    }
                }

                seasonPopupMenu.show()
            }

            // => Episodes
            val viewEpisodes = results.filter { it.seasonNumber == seasonNumber }.map {
                // Each episode title is built from its episode number and passed through
                // localizeDigits; the image comes from the WebP poster URL.
                ViewEpisode(
                    id = it.id,
                    title = localizeDigits(getString(R.string.episode_number, "${it.episodeNumber}")),
                    imageUrl = it.poster.webp.url.toString(),
                    seasonNumber = it.seasonNumber,
                    episodeNumber = it.episodeNumber,
                )
            }

            // Both click listeners pass the row position along, so the episode observer can show
            // and clear that row's loading state.
            episodeAdapter.setItems(viewEpisodes)
            episodeAdapter.setOnItemPlayClickListener { episode, episodePosition ->
                clickOnEpisode(episode.id, episodePosition, EpisodeClickAction.Play)
            }

            episodeAdapter.setOnItemDownloadClickListener { episode, episodePosition ->
                clickOnEpisode(episode.id, episodePosition, EpisodeClickAction.Download)
            }

            // A one-column grid layout, so episodes show as a single vertical list.
            episodesRecycler.setupWith(GridLayoutManager(requireContext(), 1), episodeAdapter, false)
        }
    }

    /**
     * Clicking a genre checks the connection, then navigates to that genre's details with
     * MovieType.All.
     */
    private fun initGenres(result: List<ViewGenre>) {
        genresAdapter.setItems(result)
        genresAdapter.setOnItemClickListener { genre ->
            if (!App.isNetworkConnected.value) {
                toastWarning(getString(R.string.NoInternet)); return@setOnItemClickListener
            }

            val action = MovieDetailsFragmentDirections.actionToGenreDetails(
                genre.id,
                genre.title,
                MovieType.All
            )
            findNavController().navigate(action)
        }
        binding.genresRecycler.setupWith(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
            genresAdapter,
            false)
    }

    /**
     * Builds the quality rows of a download dialog from its links and stores them in videoList.
     */
    private fun initQualities(recyclerView: RecyclerView, links: List<Link>) {
        // Keeps only links with a URL and a quality below 6. The quality is then used as a
        // one-based index into VideoQuality.entries: quality 3 reads entries[2].
        videoList = links.filter { it.quality != null && it.quality!! < 6 && it.url != null }
            .map {
                // A name is kept as is only when its last four characters are one of movieFormats;
                // a null name or any other ending is rebuilt.
                val fileName = if (it.fileName == null || !movieFormats.contains(
                        it.fileName!!.takeLast(4).lowercase()
                    )) {
                    // The default name is the English title with spaces turned to underscores,
                    // then an underscore, the quality, and ".mp4".
                    var newName = movie?.enName?.replace(" ", "_") + "_" + VideoQuality.entries[it.quality!! - 1] + ".mp4"

                    val oldName = it.fileName
                    if (oldName != null) {
                        val split = oldName.split("_")
                        // A name that splits into exactly three parts on "_" is reordered instead,
                        // with the extension moved to the end. For example "Film.mkv_720p_HD"
                        // becomes "Film_720pHD.mkv": the part before the first dot, "_", the
                        // second and third parts, then "." and the part after the last dot.
                        if (split.isNotEmpty() && split.size == 3) {
                            newName = "${split[0].split(".").first()}_${
                                split[1]
                            }${
                                split.getOrNull(2) ?: ""
                            }.${split[0].split(".").last()}"
                        }
                    }
                    newName
                } else it.fileName

                // The size value is multiplied by 1,000,000 before getFileSize formats it, so 700
                // is passed on as 700,000,000; a link without a size gets an empty string.
                DownloadableVideo(
                    title = localizeDigits(VideoQuality.entries[it.quality!! - 1].toString()),
                    fileName = fileName,
                    fileSize = localizeDigits(it.fileSize?.let { size -> requireContext().getFileSize(size * 1000000L) }.orEmpty()),
                    url = it.url!!
                )
            }
        qualityAdapter.setItems(videoList)
        // The default-download row passes 0, which clickOnQualityDownload sends to an ACTION_VIEW
        // intent; the other button passes 1, which goes through DownloadUtils.
        qualityAdapter.setOnItemDownloadDefaultClickListener { video ->
            clickOnQualityDownload(video, 0)
        }
        qualityAdapter.setOnItemDownloadADMClickListener { video ->
            clickOnQualityDownload(video, 1)
        }

        recyclerView.setupWith(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false),
            qualityAdapter,
            false)
    }


    /**
     * Observers
     */
    private fun observeEpisodeDetailsData(
        episodeId: Int,
        episodePosition: Int,
        action: EpisodeClickAction,
    ) {
        // Observes only the LiveData for this episode id; it returns quietly if the view model
        // holds none for it.
        val episodeDetail = viewModel.episodeDetails[episodeId] ?: return

        episodeDetail.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is ResourceLoading -> {
                        // While loading, only this row shows progress, and the season button is
                        // disabled so the list cannot be swapped under the pending row.
                        episodeAdapter.setLoadingStatus(episodePosition, true)
                        binding.seasonButton.isEnabled = false
                    }

                    is ResourceSuccess -> {
                        episodeAdapter.setLoadingStatus(episodePosition, false)
                        binding.seasonButton.isEnabled = true

                        // A response that carries a message counts as a failure even though the
                        // request itself succeeded.
                        if (result.data?.message != null) {
                            episodeDetailsErrorHandling(episodePosition)
                        } else {
                            val currentMovie = result.data?.data
                            // Playing or downloading needs at least one link; a null or empty list
                            // shows the matching error toast for 6000 ms.
                            if (currentMovie != null && currentMovie.links.isNullOrEmpty().not()) {
                                if (action == EpisodeClickAction.Download) {
                                    showDownloadDialog(localizeDigits(currentMovie.name),
                                        currentMovie.links!!)
                                } else if (action == EpisodeClickAction.Play) {
                                    val action =
                                        MovieDetailsFragmentDirections.actionToVideoPlayer(currentMovie.id,
                                            currentMovie.name,
                                            currentMovie.links?.toTypedArray() ?: emptyArray())
                                    findNavController().navigate(action)
                                }
                            } else {
                                if (action == EpisodeClickAction.Download) {
                                    toastError(getString(R.string.download_can_not_get_link), 6000)
                                } else if (action == EpisodeClickAction.Play) {
                                    toastError(getString(R.string.play_can_not_get_link), 6000)
                                }
                            }
                        }

                        // After a final result all episode observers are removed 500 ms later.
                        // LiveData hands its latest value to an observer again when the view
                        // becomes active, for example on return from the player, so keeping it
                        // would repeat the navigation or reopen the dialog.
                        Handler(Looper.getMainLooper()).postDelayed({
                            removeEpisodeDetailsObservers()
                        }, 500)
                    }

                    is ResourceError -> {
                        // On error the row's loading flag and the season button are reset the same
                        // way as on success before the error toast is shown.
                        episodeAdapter.setLoadingStatus(episodePosition, false)
                        binding.seasonButton.isEnabled = true

                        episodeDetailsErrorHandling(episodePosition)

                        Handler(Looper.getMainLooper()).postDelayed({
                            removeEpisodeDetailsObservers()
                        }, 500)
                    }
                }
            })
    }

    private fun observeMoviesDetails(movieId: Int) {
        // Returns without observing when the view model has no LiveData for this id.
        val movieDetails = viewModel.movieDetails[movieId] ?: return

        movieDetails.observe(viewLifecycleOwner,
            Observer { result ->
                binding.apply {
                    when (result) {
                        is ResourceLoading -> setLoadingView(true)
                        is ResourceSuccess -> {
                            setLoadingView(false)
                            setErrorView(false)

                            result.data?.let {
                                movie = it.data
                                // Type 1 maps to Film, type 2 to Series, and any other value to
                                // All, which later leaves the download dialog's title unset.
                                movieType = when (movie!!.type) {
                                    1 -> MovieType.Film
                                    2 -> MovieType.Series
                                    else -> MovieType.All
                                }
                                // Only a successful result with data fills the page; a success
                                // with null data just hides the loading and error views.
                                setupMovieDetailsView(this)
                            }
                        }

                        is ResourceError -> {
                            setLoadingView(false)
                            // The error view keeps its existing text when the result carries no
                            // message.
                            setErrorView(true, result.message)
                        }
                    }
                }
            })
    }

    /**
     * Observing is tied to the view's lifecycle, and each result is forwarded to
     * onSeriesEpisodesResult.
     */
    private fun observeSeriesEpisodes(seriesId: Int) {
        val seriesEpisodes = viewModel.seriesEpisodes[seriesId] ?: return

        seriesEpisodes.observe(viewLifecycleOwner,
            Observer { result -> onSeriesEpisodesResult(seriesId, result) })
    }

    /**
     * Drives the episode section from one result. The section is made visible for every result,
     * including null.
     */
    internal fun onSeriesEpisodesResult(seriesId: Int, result: Resource<ResponseEpisodeDetails>?) {
                binding.apply {
                    episodesLayout.isVisible = true

                    when (result) {
                        is ResourceLoading -> {
                            // During a retry from the error view only the retry button shows
                            // progress; otherwise the shimmer replaces the list and the season
                            // button shows progress.
                            if (episodesErrorView.visibility == View.VISIBLE) {
                                episodesError.retryButton.setLoading(true, episodesError.retryButton.icon)
                            } else {
                                seasonButton.setLoading(true)
                                swapViews(episodesShimmer, episodesRecycler)
                                // The argument is true only when the shimmer is not already
                                // running, so a second loading value does not start it again.
                                episodesShimmer.showShimmer(!episodesShimmer.isShimmerStarted)
                            }
                        }

                        is ResourceSuccess -> {
                            if (result.data?.message != null) {
                                episodesErrorHandling(seriesId)
                            } else {
                                val allEpisodes = result.data?.data
                                if (allEpisodes != null) {
                                    // Inactive episodes are dropped, and the first remaining
                                    // episode's season is shown first.
                                    val data = allEpisodes.filter { it.isActive }

                                    // If no episode is active the adapter keeps its previous
                                    // items, but the steps below still switch from the shimmer to
                                    // the list.
                                    if (data.isNotEmpty()) {
                                        initEpisodes(data.first().seasonNumber, data)
                                    }
                                } else {
                                    // A success with no data takes the error path and returns
                                    // before the list is shown.
                                    episodesErrorHandling(seriesId); return
                                }

                                seasonButton.setLoading(false)
                                episodesShimmer.hideShimmer()
                                switchViews(episodesRecycler, episodesShimmer, episodesErrorView)
                                episodesError.retryButton.setLoading(false)
                            }
                        }

                        is ResourceError -> episodesErrorHandling(seriesId)
                        // A null result changes nothing beyond making the section visible.
                        null -> {}
                    }
                }
    }

    private fun observeToastEvents() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            EventBus.subscribe<ToastEvent.Info> { toastInfo(it.message, it.duration) }
            EventBus.subscribe<ToastEvent.Error> { toastError(it.message, it.duration) }
            EventBus.subscribe<ToastEvent.Success> { toastSuccess(it.message, it.duration) }
            EventBus.subscribe<ToastEvent.Warning> { toastWarning(it.message, it.duration) }
        }
    }


    /**
     * Video Ad
     */
    private fun prepareVideoAdIfNeed() {
        // => Check purchase status first
        if (App.hasSubscribeFlow.value) return

        // => Check if the ad is already prepared
        if (Adivery.isLoaded(REWARDED_AD_ID)) return

        // => Prepare the ad
        Adivery.prepareRewardedAd(requireContext(), REWARDED_AD_ID)
        Log.d("myLog", "initVideoAd: prepare in movie details")
    }


    /**
     * Removers
     */
    private fun removeEpisodeDetailsObservers() {
        // Removes this view's observers from every LiveData in the episode map, not just the one
        // last clicked, once the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.episodeDetails.values.forEach {
                it.removeObservers(viewLifecycleOwner)
            }
        }
    }


    /**
     * Setup views
     */
    private fun setErrorView(isError: Boolean, errorMessage: String? = null) {
        // With an error, the error layout is passed first to switchViews and the retry button
        // re-requests the details after checking the connection. Without one, only the error
        // layout is hidden.
        binding.apply {
            if (isError) {
                switchViews(errorLayout.root, contentScroll, loadingView)
                if (errorMessage != null) errorLayout.messageText.text = errorMessage
                errorLayout.retryButton.setOnClickListener {
                    if (!App.isNetworkConnected.value) {
                        toastWarning(getString(R.string.NoInternet)); return@setOnClickListener
                    }
                    callMoviesDetails(args.id)
                }
            } else {
                errorLayout.root.hide()
            }
        }
    }

    /**
     * When the error layout is visible, loading is shown on its retry button instead of swapping
     * the whole page, so a retry keeps the error message on screen.
     */
    private fun setLoadingView(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                if (errorLayout.root.visibility == View.VISIBLE) {
                    errorLayout.retryButton.setLoading(true, episodesError.retryButton.icon)
                } else {
                    swapViews(loadingView, contentScroll)
                }
            } else {
                if (errorLayout.root.visibility == View.VISIBLE) {
                    errorLayout.retryButton.setLoading(false)
                } else {
                    swapViews(contentScroll, loadingView)
                }
            }
        }
    }

    /**
     * Does nothing if movie is still null. It fills every section from movie and ends by switching
     * to the content view.
     */
    private fun setupMovieDetailsView(binding: FragmentMovieDetailsBinding) {
        movie?.let { movie ->
            // => Banners
            binding.apply {
                // The same WebP poster URL is loaded into both the banner and the poster image.
                movie.poster?.webp?.url?.let { bannerImage.load(it) { crossfade(true) } }
                movie.poster?.webp?.url?.let { posterImage.load(it) { crossfade(true) } }
                // The starting state comes from the favorites store, looked up by args.id.
                favoriteStatus(viewModel.favorites.isFavorite(args.id))
                favoriteButton.setOnClickListener {
                    lifecycleScope.launchWhenStarted {
                        // The stored favorite is toggled, then the icon is flipped from the local
                        // flag rather than read back from the store.
                        viewModel.favorites.toggleFavorite(this@MovieDetailsFragment.movie!!)
                        favoriteStatus(!isFavorite)
                    }
                }
            }

            // => Infos
            binding.apply {
                // => Infos
                nameText.text = localizeDigits(movie.name)
                enNameText.text = movie.enName

                // => Genre
                val viewGenres = movie.genres.map { ViewGenre(it.id, it.name, "") }
                initGenres(viewGenres)

                // => Imdb
                if (movie.imdbScore != null) {
                    // The IMDb row is shown only for scores from 0.01 to 10.0, so a score of 0
                    // hides it and 7.5 shows it.
                    imdbLayout.isVisible = movie.imdbScore!!.toDouble() in 0.01..10.0
                    imdbScoreText.text = localizeDigits(movie.imdbScore.toString())
                } else {
                    imdbLayout.isVisible = false
                }

                // => Subtitle and dubbed
                subtitleBadge.isVisible =
                    movie.name.contains("زیرنویس") || movie.links?.any { it.isSubtitled == true } == true
                // Each badge shows when the title contains its fixed marker word or any link is
                // flagged, and the result is false when links is null.
                dubbedBadge.isVisible =
                    movie.name.contains("دوبله") || movie.links?.any { it.isDubbed == true } == true

                // => Country and production year
                countryYearLayout.isVisible = movie.productionYear != 0 && movie.country.name.isNotEmpty()
                countryText.text = movie.country.name
                yearText.text = localizeDigits(movie.productionYear.toString())

                // => Play button
                playButton.apply {
                    // For saleable titles the play button is hidden, and this branch never touches
                    // the download button.
                    if (movie.saleable) {
                        isVisible = false
                    } else {
                        // The play button shows only when links is non-empty. The download button
                        // shows whenever links is non-null, even if it is empty.
                        isVisible = !movie.links.isNullOrEmpty()
                        setOnClickListener {
                            if (!App.isNetworkConnected.value) {
                                toastWarning(getString(R.string.NoInternet)); return@setOnClickListener
                            }
                            prepareVideoAdIfNeed()

                            val action = MovieDetailsFragmentDirections.actionToVideoPlayer(movie.id,
                                movie.name,
                                movie.links!!.toTypedArray())
                            findNavController().navigate(action)
                        }

                        // => Download
                        movie.links?.let { links ->
                            downloadButton.apply {
                                isVisible = true
                                setOnClickListener { showDownloadDialog(localizeDigits(movie.name), links) }
                            }
                        }
                    }
                }
            }

            // => Description
            binding.descriptionText.text = localizeDigits(movie.description)
            // The text style is only applied on Android 10 (API 29) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.descriptionText.applyTextStyle()
            }

            // => Season and episodes
            if (movie.type == 2) {
                // Episodes are loaded only for series (type 2) that are active.
                if (movie.isActive) observeSeriesEpisodes(movie.id)
            }

            // => Cast
            movie.casts.takeIf { it.isNullOrEmpty().not() }?.let {
                // The cast heading is set for series and films only; for other types the layout's
                // own text stays.
                if (movie.type == 2) {
                    binding.castTitleText.text = getString(R.string.series_casts)
                } else if (movie.type == 1) {
                    binding.castTitleText.text = getString(R.string.movie_casts)
                }

                // First and last names are trimmed before the cast list is passed to the adapter.
                initCasts(it.map { cast ->
                    Movie.Cast(id = cast.id,
                        firstName = cast.firstName?.trim(),
                        lastName = cast.lastName?.trim(),
                        photo = cast.photo,
                        type = cast.type)
                })
            }

            // => Changing state
            switchViews(binding.contentScroll, binding.loadingView, binding.errorLayout.root)
        }
    }

    /**
     * Opens a fresh download dialog for the given links. The interstitial ad is preloaded only
     * when no download dialog has been created yet in this fragment and the ad is not already
     * loaded, and any previous dialog is cancelled before the new one is built.
     */
    @SuppressLint("SetTextI18n")
    private fun showDownloadDialog(movieTitle: String, links: List<Link>) {
        // => Pre load download interstitial ad
        if (downloadDialog == null
            && !Adivery.isLoaded(INTERSTITIAL_AD_ID)
        ) Adivery.prepareInterstitialAd(ads.context, INTERSTITIAL_AD_ID)

        // => Prepare dialog
        downloadDialog?.cancel()

        // A new binding and a new BottomSheetDialog are created on every call, so the quality rows
        // always come from the links just passed in.
        val dialogBinding = DownloadDialogBinding.inflate(layoutInflater)

        // => Dialog
        downloadDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            setCancelable(true)
        }

        // => Close button
        dialogBinding.dialogClose.setOnClickListener { downloadDialog?.dismiss() }

        // => Name and guide
        when (movieType) {
            // Films get a fixed prefix before the title; for MovieType.All neither name line is
            // set.
            MovieType.Film -> dialogBinding.movieName.text = "فیلم $movieTitle"
            MovieType.Series -> {
                // For series, the title is split on " - " and three parts are read: the name, then
                // two parts shown together on the second line. A title with fewer than three parts
                // shows its name alone.
                val split = movieTitle.split(" - ")
                // For example "Name - S1 - E3" shows "Name" after the fixed series prefix, and "S1
                // - E3" on the second line.
                dialogBinding.movieName.text = "سریال " + split[0]
                if (split.size > 2) dialogBinding.seasonEpisodes.text = "${split[1]} - ${split[2]}"
                dialogBinding.seasonEpisodes.isVisible = split.size > 2
            }

            else -> {}
        }
        // A TextView only scrolls marquee text while it is selected.
        dialogBinding.movieName.isSelected = true

        // => Quality
        initQualities(dialogBinding.qualityRcv, links)

        // => Show
        downloadDialog?.show()

        // The binding is stored after the dialog is shown, and from then on the toast methods
        // anchor their toasts to its close button while it is open.
        downloadDialogBinding = dialogBinding
    }

    /**
     * The dialog and its binding are built once and reused. The buttons are rebound on every call,
     * so their handlers act on the video and download choice of the latest attempt.
     */
    private fun showDownloadLimitDialog(video: DownloadableVideo, whichDownloadManager: Int) {
        if (downloadLimitDialogBinding == null) {
            downloadLimitDialogBinding = DialogBinding.inflate(layoutInflater).apply {
                DialogBuilder.setTitle(this, getString(R.string.download_limited))
                DialogBuilder.setMessage(this, getString(R.string.download_limit_description))
            }

            downloadLimitDialog = DialogBuilder.createAlertDialog(downloadLimitDialogBinding!!, true)
        }

        // Clears any loading state left on the watch-video button from an earlier attempt.
        downloadLimitDialogBinding?.negativeButton?.setLoading(false)
        downloadLimitDialogBinding?.let {
            // The positive button goes to the profile screen and closes the dialog.
            DialogBuilder.setPositiveButton(it, getString(R.string.MyProduct)) {
                findNavController().navigate(R.id.action_MyProfileFragment)
                downloadLimitDialog?.dismiss()
            }
        }
        downloadLimitDialogBinding?.let {
            DialogBuilder.setNegativeButton(it, getString(R.string.watch_video)) {
                if (!App.isNetworkConnected.value) {
                    toastWarning(getString(R.string.NoInternet)); return@setNegativeButton
                }

                // The watch-video button shows loading while two separate coroutines start: one
                // shows the ad and the other runs dismissDownloadLimitAndDownload with the same
                // video and choice.
                downloadLimitDialogBinding?.negativeButton?.setLoading(true)
                lifecycleScope.launchWhenStarted {
                    showDownloadLimitAd()
                }
                lifecycleScope.launchWhenStarted {
                    dismissDownloadLimitAndDownload(video, whichDownloadManager)
                }
            }
        }

        downloadLimitDialog?.show()
    }


    /**
     * Toasts
     */
    fun toastError(message: String?, progressDuration: Long = 3000) {
        // While the download dialog is showing, toasts are anchored to its close button. Otherwise
        // they go through MainActivity, with a null message passed as an empty string, and nothing
        // is shown if the activity is some other type.
        if (downloadDialog?.isShowing == true) {
            downloadDialogBinding?.dialogClose?.showErrorToast(message, progressDuration)
        } else {
            val activity = requireActivity() as? MainActivity
            activity?.toastError(message.orEmpty(), progressDuration)
        }
    }

    /**
     * Same routing as toastError, for info toasts.
     */
    internal fun toastInfo(message: String?, progressDuration: Long = 3000) {
        if (downloadDialog?.isShowing == true) {
            downloadDialogBinding?.dialogClose?.showInfoToast(message, progressDuration)
        } else {
            val activity = requireActivity() as? MainActivity
            activity?.toastInfo(message.orEmpty(), progressDuration)
        }
    }

    /**
     * Same routing as toastError, and each path also writes a debug log line.
     */
    fun toastSuccess(message: String?, progressDuration: Long = 3000) {
        if (downloadDialog?.isShowing == true) {
            downloadDialogBinding?.dialogClose?.showSuccessToast(message, progressDuration)
            Log.d("myLog", "testToast => download diaog")
        } else {
            val activity = requireActivity() as? MainActivity
            activity?.toastSuccess(message.orEmpty(), progressDuration)
            Log.d("myLog", "testToast => MainActivity")
        }
    }

    /**
     * Same routing as toastError; the no-connection checks across this fragment report through
     * this method.
     */
    fun toastWarning(message: String?, progressDuration: Long = 3000) {
        if (downloadDialog?.isShowing == true) {
            downloadDialogBinding?.dialogClose?.showWarningToast(message, progressDuration)
        } else {
            val activity = requireActivity() as? MainActivity
            activity?.toastWarning(message.orEmpty(), progressDuration)
        }
    }


    /**
     * The static helper only forwards to the instance method and returns its result as Any.
     */
    companion object {
        /** The series-episodes observer's step, for the lambda class that carries it. */
        @JvmStatic
        fun onSeriesEpisodesResult(fragment: MovieDetailsFragment, seriesId: Int, result: Resource<ResponseEpisodeDetails>?): Any =
            fragment.onSeriesEpisodesResult(seriesId, result)
    }
}
