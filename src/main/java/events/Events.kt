package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** The app's one event stream: anything emitted here reaches every [EventBus.subscribe] of its type. */
object ToastEvents {
    /**
     * No replay: events emitted while nobody subscribes are lost. The 16 extra slots let tryEmit
     * succeed while collectors lag.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}

/** The same stream as [ToastEvents.events], under the name the download helper emits to. */
object SnackBarEvents {
    /**
     * A getter on the same flow, so both names emit to and collect from one stream.
     */
    val _snackBarEvent: MutableSharedFlow<Any> get() = ToastEvents.events
}

object EventBus {
    /**
     * Runs [block] for every event of type [T] emitted from now on. Returns at once: the
     * collection runs as a child of the calling coroutine and ends with it.
     */
    suspend inline fun <reified T> subscribe(crossinline block: suspend (T) -> Unit): Job =
        CoroutineScope(currentCoroutineContext()).launch {
            // filterIsInstance also matches subclasses, so subscribing to ToastEvent receives
            // every Info, Error and LinkErrorEvent.
            ToastEvents.events.filterIsInstance<T>().collect { block(it) }
        }
}

/** A message for the user, shown as a toast of the subclass's kind for [duration] ms. */
sealed class ToastEvent(val duration: Long) {
    /**
     * Open so events such as LinkErrorEvent and MessageEvent can extend a kind and keep its 3000
     * ms default.
     */
    open class Info(val message: String, duration: Long = 3000L) : ToastEvent(duration)
    open class Error(val message: String, duration: Long = 3000L) : ToastEvent(duration)
    open class Success(val message: String, duration: Long = 3000L) : ToastEvent(duration)
    open class Warning(val message: String, duration: Long = 3000L) : ToastEvent(duration)
}

/** A download link could not be resolved; shown as an error toast. */
class LinkErrorEvent : ToastEvent.Error(
    "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
)

/** A plain notice for the user; shown as an info toast. */
class MessageEvent(message: String) : ToastEvent.Info(message)

/** Sent when a download the app started has completed (the download-complete broadcast). */
class BroadcastEvent
