package analytics

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/** ExoPlayer's AnalyticsCollector as app/dispatch/TaskDispatcher calls it: its onDrmSessionAcquired. */
interface EventCollector {
    /**
     * Both windowIndex and mediaPeriodId are nullable, so a caller may pass neither.
     */
    fun onDrmSessionAcquired(windowIndex: Int?, mediaPeriodId: MediaPeriodId?, state: Int)
}
