package com.galtabex.filmyar.ui.main.movie_details

import com.galtabex.filmyar.data.model.myapp.view.DownloadableVideo
import kotlinx.coroutines.delay
import views.visible

/**
 * After a short delay, hides the dialog's loading view, closes the download
 * limit dialog and starts the download of the chosen quality.
 */
internal suspend fun MovieDetailsFragment.dismissDownloadLimitAndDownload(
    video: DownloadableVideo,
    which: Int
) {
    // The result of takeIf is discarded; the block always runs once the four-second delay ends.
    delay(4000).takeIf {
        downloadLimitDialogBinding?.apply {
            loading.visible(
                visible = false
            )
        }
        downloadLimitDialog?.dismiss()
        clickOnQualityDownload(video, which)
        return@takeIf true
    }
}
