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
    whichDownloadManager: Int
) {
    delay(4000)
    downloadLimitDialogBinding?.apply {
        loading.visible(
            visible = false
        )
    }
    downloadLimitDialog?.dismiss()
    clickOnQualityDownload(video, whichDownloadManager)
}
