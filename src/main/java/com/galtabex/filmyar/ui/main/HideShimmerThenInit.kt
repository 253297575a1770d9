package com.galtabex.filmyar.ui.main

import com.galtabex.filmyar.databinding.ActivityMainBinding
import kotlinx.coroutines.delay

/**
 * Hides the shimmer placeholder, waits 2500 ms, then sets up the native ad again.
 *
 * @receiver [MainActivity]
 * @param binding the binding whose shimmer view is hidden and which is passed on to [MainActivity.initNativeAd].
 */
internal suspend fun MainActivity.hideShimmerThenInit(binding: ActivityMainBinding) {
    // Hiding runs first, so the shimmer is already hidden during the wait.
    binding.shimmerLayout.hideShimmer()
    // The 2500 ms pause keeps the shimmer hidden before the ad is set up again.
    delay(2500)
    initNativeAd(binding)
}
