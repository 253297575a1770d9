package mediautil

import com.google.android.exoplayer2.util.FlagSet

/**
 * ExoPlayer's ListenerSet.Event (an event sent to one listener), as the decompiled code calls it:
 * with a listener that may be null, which the real interface does not allow.
 */
interface ListenerEvent {
    /**
     * The listener may be null here, so implementations must check it before calling through.
     */
    fun invoke(listener: Any?)
}

/**
 * ExoPlayer's ListenerSet.ListenerHolder (private there) as app/dispatch/TaskDispatcher uses it:
 * the listener, whether it was released, the event flags since the last iteration and whether an
 * iteration-finished event is due.
 */
class ListenerHolder(@JvmField val listener: Any?) {
    @JvmField var released = false
    /**
     * Flags build up across events until the next iteration reads them.
     */
    @JvmField val flags = FlagSet.Builder()
    @JvmField var invoked = false
}
