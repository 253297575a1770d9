package forwarding

/**
 * ExoPlayer's MediaSourceList.ForwardingEventListener (private there) as app/dispatch/TaskDispatcher
 * reads it: the media source list it forwards to.
 */
class ForwardingListener(@JvmField val sourceRegistry: Any?)
