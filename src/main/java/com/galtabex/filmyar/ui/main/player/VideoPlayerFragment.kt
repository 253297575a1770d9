/*
 * Plays a video from the navigation arguments' link list in an ExoPlayer. It picks the starting
 * link from a measured network speed and lets the user switch quality through a spinner over the
 * same list. onViewCreated fills availableLinks first, then builds the player in a coroutine and
 * wires the rotate and speed buttons, the quality spinner, the network-state card and the
 * rewarded-ad gate. Playback starts only when the ad gate, or preparePlayer for subscribers, sets
 * playWhenReady. The position is saved per video id on pause, stop and quality change, and
 * restored on resume and after a new link is prepared.
 */
package com.galtabex.filmyar.ui.main.player

import advertising.AdCallbackListener
import ads.AdsHelper
import android.annotation.SuppressLint
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.adivery.sdk.Adivery
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.api.Link
import com.galtabex.filmyar.data.model.general.VideoQuality
import com.galtabex.filmyar.data.model.general.enums.PlaybackSpeed
import com.galtabex.filmyar.data.preferences.SharedPreferencesManager
import com.galtabex.filmyar.databinding.FragmentVideoPlayerBinding
import com.galtabex.filmyar.utils.adPlacementId
import com.galtabex.filmyar.utils.extensions.launchDelayed
import com.galtabex.filmyar.utils.network.NetworkSpeedChecker
import com.galtabex.filmyar.utils.videoQualityFor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import persian.PersianText
import receiver.OrientationChangeReceiver
import views.fadeIn
import views.hide
import views.show

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment<FragmentVideoPlayerBinding>() {

	/**
	 * Supplies the id used in the position key, the title shown in the player and the links array.
	 */
	private val args: VideoPlayerFragmentArgs by navArgs()

	@Inject
	lateinit var sharedPreferences: SharedPreferencesManager

	@Inject
	lateinit var networkSpeedChecker: NetworkSpeedChecker

	@Inject
	lateinit var ads: AdsHelper

	/**
	 * Created in onCreate so it outlives a view, but registered in onViewCreated and unregistered
	 * in onDestroyView, once per view.
	 */
	private var orientationChangeReceiver: OrientationChangeReceiver? = null
	/**
	 * True while the activity is landscape; the rotate button requests the opposite orientation
	 * from this value.
	 */
	var isMaximize = false
	/**
	 * URL of the link most recently handed to preparePlayer.
	 */
	private var path: String = ""
	/**
	 * Stays null until preparePlayer builds it; the ad gate polls this field before starting
	 * playback.
	 */
	private var exoPlayer: ExoPlayer? = null
	/**
	 * Starts at normal; changeSpeed advances it through a cycle of four values.
	 */
	private var speed: PlaybackSpeed = PlaybackSpeed.SpeedNormal
	private var btnSpeed: TextView? = null
	private var btnRotate: ImageView? = null
	/**
	 * Must be set before initPlayer and setupQualitySpinner read it; a missing links argument
	 * gives an empty list, so no link is played and the spinner is empty.
	 */
	private lateinit var availableLinks: List<Link>

	override val bindingInflater: (LayoutInflater) -> FragmentVideoPlayerBinding =
		FragmentVideoPlayerBinding::inflate

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		orientationChangeReceiver = OrientationChangeReceiver()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Assigned first because the calls below read availableLinks.
		availableLinks = args.links?.toList().orEmpty()
		orientationChangeReceiver?.let {
			requireActivity().registerReceiver(
				it,
				IntentFilter("android.intent.action.CONFIGURATION_CHANGED")
			)
		}

		// initPlayer works in a coroutine, so the player may still be null when initVideoAdIfNeed
		// runs; that is why the ad gate polls for it.
		initPlayer()
		initOrientationListener()
		setupQualitySpinner()
		setDefaultOrientation()
		collectCheckNetwork()
		initVideoAdIfNeed()
	}

	override fun onResume() {
		super.onResume()
		setDefaultOrientation()
		// If the player has not been built yet, restoreLastPosition does nothing here.
		restoreLastPosition()
	}

	override fun onPause() {
		// Playback is stopped before the position is saved.
		exoPlayer?.playWhenReady = false
		saveLastPosition()
		super.onPause()
	}

	override fun onStop() {
		saveLastPosition()
		super.onStop()
	}

	override fun onDestroy() {
		// Only when an ad listener was set is it removed and the shared adShowing flag cleared.
		ads.listener?.let { listener ->
			Adivery.removeGlobalListener(listener)
			AdsHelper.adShowing = false
		}

		super.onDestroy()
		exoPlayer?.release()
	}

	@SuppressLint("SourceLockedOrientationActivity")
	override fun onDestroyView() {
		orientationChangeReceiver?.let { requireActivity().unregisterReceiver(it) }
		// Leaving the player always puts the activity back to portrait.
		requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		super.onDestroyView()
	}

	@SuppressLint("SourceLockedOrientationActivity")
	private fun initOrientationListener() {
		btnRotate = binding.playerView.findViewById<ImageView>(R.id.btnRotate)?.apply {
			// Toggles between portrait and landscape based on the last known isMaximize.
			setOnClickListener {
				if (isMaximize) {
					requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				} else {
					requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				}
			}
		}

		// Landscape fills the frame and portrait fits it; launchWhenStarted holds the resize until
		// the fragment is started.
		orientationChangeReceiver?.onOrientationChanged = { isMaximize ->
			this.isMaximize = isMaximize
			lifecycleScope.launchWhenStarted {
				binding.playerView.resizeMode = when (isMaximize) {
					true -> AspectRatioFrameLayout.RESIZE_MODE_FILL
					else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
				}
			}
		}
	}

	private fun initPlayer() {
		lifecycleScope.launch {
			val link = selectLinkByQuality()
			if (link == null) {
				Toast.makeText(
					requireContext(),
					getString(R.string.play_url_is_null),
					Toast.LENGTH_SHORT
				).show()
				return@launch
			}

			// Both searches in selectLinkByQuality require a non-null url, so a returned link
			// always has one.
			path = link.url!!
			// Builds the player only once here; later quality changes reuse it through
			// preparePlayer, and a recreated view is given the existing player.
			if (exoPlayer == null) preparePlayer(path) else binding.playerView.player = exoPlayer

			binding.playerView.apply {
				findViewById<TextView>(R.id.exo_title).apply {
					text = PersianText.fix(args.title)
					isSelected = true
				}

				btnSpeed = findViewById<TextView>(R.id.btnSpeed)?.apply {
					setOnClickListener { changeSpeed() }
				}
			}
		}
	}

	private fun initVideoAdIfNeed() {
		// Subscribers skip the ad entirely; preparePlayer starts their playback instead.
		if (App.hasSubscribeFlow.value) return

		// The loading layout covers the player while the rewarded ad is prepared.
		if (!Adivery.isLoaded(adPlacementId)) {
			binding.loadingLayout.show()
			Adivery.prepareRewardedAd(requireContext(), adPlacementId)
			Log.d("myLog", "initVideoAd: prepare in video player")
		}
		// A rewarded ad is shown on every other playback; otherwise playback starts once the player exists.
		if (AdsHelper.videoAdLimiter % 2 == 0) {
			// Polls every 500 ms until initPlayer has built the player, then plays and advances
			// the limiter.
			val onAdClosed: () -> Unit = {
				lifecycleScope.launchWhenStarted {
					do delay(500L) while (exoPlayer == null)
					exoPlayer?.playWhenReady = true
					Log.d("myLog", "exoPlayer-play after videoAd {videoAdLimiter = ${AdsHelper.videoAdLimiter}}")
					// Advancing the counter makes the next playback take the other branch: 0 shows
					// an ad and becomes 1, then 1 skips the ad and becomes 2.
					AdsHelper.videoAdLimiter++
				}
			}
			ads.listener = AdCallbackListener(onAdClosed)
			if (Adivery.isLoaded(adPlacementId)) {
				AdsHelper.adShowing = true
				Adivery.showAd(adPlacementId)
				Log.d("myLog", "onRewardedAdLoaded: in if")
				Log.d("myLog", "myAds >> videoAdLimiter = ${AdsHelper.videoAdLimiter}")
			} else {
				// With no loaded ad, the dismiss callback runs straight away and playback starts
				// after the 500 ms delay, once initPlayer has built the player.
				onAdClosed()
			}
			// The listener is registered after showAd is called; onDestroy removes it.
			Adivery.addGlobalListener(ads.listener!!)
		} else lifecycleScope.launchWhenStarted {
			// Non-ad branch: it waits in the same way for the player before starting playback.
			while (true) {
				delay(500L)
				if (exoPlayer != null) break
			}
			exoPlayer?.playWhenReady = true
			Log.d("myLog", "exoPlayer-play after delay {videoAdLimiter = ${AdsHelper.videoAdLimiter}}")
			AdsHelper.videoAdLimiter++
		}
	}

	private fun preparePlayer(url: String) {
		// Decides both whether to build the player and whether to attach the state listener.
		val isNewPlayer = exoPlayer == null
		if (isNewPlayer) {
			exoPlayer = ExoPlayer.Builder(requireContext()).build()
			binding.playerView.player = exoPlayer
		}

		// Reads go through the shared media cache over HTTP, and the cache is bypassed when
		// reading from it fails.
		val cacheDataSourceFactory = CacheDataSource.Factory()
			.setCache(App.mediaCache!!)
			.setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer"))
			.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
		val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
			.createMediaSource(MediaItem.fromUri(url))

		// The state listener is added once, when the player is built; quality changes reuse it.
		exoPlayer?.let { player ->
			if (isNewPlayer) player.addListener(object : Player.Listener {
				override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
					when (playbackState) {
						Player.STATE_IDLE -> Log.d("myLog", "onPlayerStateChanged: STATE_IDLE")

						Player.STATE_BUFFERING -> {
							Log.d("myLog", "onPlayerStateChanged: STATE_BUFFERING")
							// The loading overlay appears 250 ms after buffering starts; binding
							// is accessed null-safely in case the view is gone.
							launchDelayed(
								lifecycleScope = lifecycleScope,
								delayTimeMills = 250L,
								callback = { binding?.loadingLayout?.visibility = View.VISIBLE }
							)
						}

						Player.STATE_READY -> {
							Log.d("myLog", "onPlayerStateChanged: STATE_READY")
							launchDelayed(
								lifecycleScope = lifecycleScope,
								delayTimeMills = 250L,
								callback = { binding?.loadingLayout?.visibility = View.GONE }
							)
						}

						Player.STATE_ENDED -> Log.d("myLog", "onPlayerStateChanged: STATE_ENDED")
						else -> Log.d("myLog", "onPlayerStateChanged: $playbackState")
					}
				}
			})
			// Setting a new source replaces whatever the player held, so a quality switch restarts
			// from the start until restoreLastPosition seeks.
			player.setMediaSource(mediaSource)
			player.prepare()

			// For non-subscribers, playback is left to the ad gate.
			if (App.hasSubscribeFlow.value) player.playWhenReady = true
		}
	}

	private fun restoreLastPosition() {
		// One saved position per video id; 0 means nothing saved, so no seek happens.
		val last = sharedPreferences.get("video_last_position_${args.id}", 0L)
		if (last > 0) exoPlayer?.let { it.seekTo(it.currentMediaItemIndex, last) }
	}

	private fun saveLastPosition() {
		exoPlayer?.let {
			// A zero position is not saved, so it cannot overwrite an earlier saved position.
			if (it.currentPosition > 0) {
				sharedPreferences["video_last_position_${args.id}"] = it.currentPosition
			}
		}
	}

	@SuppressLint("SetTextI18n")
	fun changeSpeed() {
		// Normal → Medium → High → VeryHigh → Normal.
		this.speed = when (speed) {
			PlaybackSpeed.SpeedNormal -> PlaybackSpeed.SpeedMedium
			PlaybackSpeed.SpeedMedium -> PlaybackSpeed.SpeedHigh
			PlaybackSpeed.SpeedHigh -> PlaybackSpeed.SpeedVeryHigh
			PlaybackSpeed.SpeedVeryHigh -> PlaybackSpeed.SpeedNormal
		}
		exoPlayer?.let { it.setPlaybackParameters(it.playbackParameters.withSpeed(speed.value)) }
		// The label shows the numeric speed value followed by x.
		btnSpeed?.text = "${speed.value}x"
	}

	private suspend fun selectLinkByQuality(): Link? {
		// A failed measurement counts as 0.0, the slowest band.
		val bestQuality = videoQualityFor(networkSpeedChecker.measureNetworkSpeed() ?: 0.0)

		// Example: a speed mapped to _720P gives rank 2; with links of quality 1 and 3, the
		// quality 3 link is picked.
		val targetQualityRank = qualityMap[bestQuality] ?: 1

		// If no link reaches the target rank, the first link with both a url and a fileSize is
		// used, or null.
		return availableLinks.firstOrNull { link ->
			link.quality?.let { it >= targetQualityRank } == true && link.url != null
		} ?: availableLinks.firstOrNull { it.url != null && it.fileSize != null }
	}

	/**
	 * Ranks that are compared with Link.quality; they also match the index used by the spinner
	 * plus one.
	 */
	private val qualityMap: Map<VideoQuality, Int> = mapOf(
		VideoQuality._480P to 1,
		VideoQuality._720P to 2,
		VideoQuality._1080P to 3,
		VideoQuality._1080HQ to 4,
		VideoQuality.BLURAY to 5
	)

	private fun setDefaultOrientation() {
		// Any other requested orientation leaves isMaximize unchanged.
		when (requireActivity().requestedOrientation) {
			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
			ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> isMaximize = true

			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> isMaximize = false
		}
	}

	private fun setupQualitySpinner() {
		// Keeps links whose quality minus one can index VideoQuality.entries; a null quality is
		// dropped.
		val items: List<Link> = availableLinks.filter {
			(it.quality?.minus(1))?.let { index -> index < VideoQuality.entries.size } ?: false
		}

		val names = items.map { link ->
			PersianText.fix("کیفیت ${VideoQuality.entries[link.quality!! - 1]}")
		}

		val adapter = ArrayAdapter(
			requireContext(),
			android.R.layout.simple_spinner_dropdown_item,
			names
		)

		val qualitySpinner: Spinner = binding.playerView.findViewById(R.id.quality)
		qualitySpinner.adapter = adapter

		// Preselects the entry matching the measured best quality; setSelection to a new index
		// calls onItemSelected, which prepares that link.
		lifecycleScope.launch {
			val speed = networkSpeedChecker.measureNetworkSpeed()
			Log.d("myLog", "setupQualitySpinner: speed = $speed")
			val bestQuality = videoQualityFor(speed ?: 0.0)
			// The index is taken from the filtered list the spinner shows.
			val index = items.indexOfFirst { it.quality == qualityMap[bestQuality] }
			if (index >= 0) binding.playerView.findViewById<Spinner>(R.id.quality).setSelection(index)
		}

		qualitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(
				parent: AdapterView<*>,
				view: View?,
				position: Int,
				id: Long
			) {
				// Saved first so the new link resumes at the same point.
				saveLastPosition()
				try {
					// Position is a spinner position over the filtered names, so it indexes items.
					val selectedLink = items[position]
					val videoUrl = selectedLink.url
					if (videoUrl == null) {
						Toast.makeText(
							requireContext(),
							getString(R.string.play_url_is_null),
							Toast.LENGTH_SHORT
						).show()
						return
					}
					path = videoUrl
					// preparePlayer reuses the existing player and only swaps its media source.
					preparePlayer(path)
					restoreLastPosition()
				} catch (e: Exception) {
					Toast.makeText(
						requireContext(),
						getString(R.string.video_url_not_valid),
						Toast.LENGTH_SHORT
					).show()
				}
			}

			override fun onNothingSelected(parent: AdapterView<*>) = Unit
		}
	}

	/**
	 * Shows the slow-network card with a fade or hides it.
	 */
	private fun updateNetworkState(isSlow: Boolean) {
		launchDelayed(
			lifecycleScope = lifecycleScope,
			delayTimeMills = 1000L,
			callback = {
				binding?.networkStateCard?.apply {
					if (isSlow) fadeIn() else hide()
				}
			}
		)
	}

	private fun collectCheckNetwork() {
		// Each connection change measures the speed again; a speed in the lowest quality's band is
		// slow. collectLatest drops a pending update when a newer value comes in, and every update
		// is applied 1000 ms later.
		lifecycleScope.launchWhenStarted {
			App.isNetworkConnected.collectLatest {
				// The emitted connection value is ignored; only the newly measured speed decides
				// whether the network is slow.
				updateNetworkState(videoQualityFor(networkSpeedChecker.measureNetworkSpeed() ?: 0.0) == VideoQuality._480P)
			}
		}
	}
}
