package analytics

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/**
 * ExoPlayer's AnalyticsCollector as app/dispatch/TaskDispatcher calls it: its
 * onDrmSessionAcquired under the name the decompiled code gives it.
 */
interface EventCollector {
    fun onSessionAcquired(windowIndex: Int?, mediaPeriodId: MediaPeriodId?, state: Int)
}
