package com.galtabex.filmyar.ui.main

import com.galtabex.filmyar.App
import com.galtabex.filmyar.databinding.DialogBinding
import kotlinx.coroutines.delay
import views.ViewUtils

/**
 * Retry handler of the subscription error dialog.
 *
 * Shows a warning and stops when `App.isAdFreeFlow` is false; otherwise shows the loading state,
 * waits 500 ms, runs [retryAction], clears the loading state and dismisses the error dialog.
 *
 * @receiver [MainActivity]; reads its error dialog.
 * @param binding the dialog binding holding the progress view.
 */
internal suspend fun MainActivity.retryActiveSubscription(binding: DialogBinding, retryAction: () -> Unit) {
    // When the flag is false, nothing changes and the error dialog stays open.
    if (!App.isAdFreeFlow.value) {
        toastWarning(getString(2131951838))
        return
    }
    ViewUtils.setLoading(binding.progress, true, null, 6)
    delay(500)
    // The retry action runs after the 500 ms pause while the progress view still shows loading.
    retryAction()
    ViewUtils.setLoading(binding.progress, false, null, 6)
    // A null error dialog makes the dismiss a no-op.
    errorDialog?.dismiss()
}
