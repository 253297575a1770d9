package drm

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/**
 * ExoPlayer's DrmSessionEventListener.EventDispatcher as app/dispatch/TaskDispatcher reads it:
 * its windowIndex and mediaPeriodId under the names the decompiled code gives them.
 */
class SessionEventDispatcher(@JvmField val index: Int, @JvmField val periodId: MediaPeriodId?)

/** ExoPlayer's DrmSessionEventListener.onDrmSessionAcquired, under the decompiled code's name. */
interface SessionEventListener {
    fun onSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int)
}
