package drm

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/**
 * ExoPlayer's DrmSessionEventListener.EventDispatcher as app/dispatch/TaskDispatcher reads it:
 * its windowIndex and mediaPeriodId.
 */
class SessionEventDispatcher(@JvmField val windowIndex: Int, @JvmField val mediaPeriodId: MediaPeriodId?)

/** ExoPlayer's DrmSessionEventListener: onDrmSessionAcquired. */
interface SessionEventListener {
    /**
     * Mirrors the listener callback of the same name; [mediaPeriodId] may be null, as in the
     * dispatcher.
     */
    fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int)
}
