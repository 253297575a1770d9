package app.dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.room.C_2
import com.google.android.material.sidesheet.SideSheetBehavior

// What the decompiled library copies in this package (and androidx/room/C_2) call under R8's
// names, written here because the real members are private or named otherwise.

/** Room TransactionExecutor's task: runs [command], then has [owner] start the next one. */
internal class CommandRunnable(private val command: Runnable, kind: Int, private val owner: C_2) : Runnable {
    override fun run() {
        try {
            command.run()
        } finally {
            owner.a()
        }
    }
}

/** ExoPlayer's MediaSourceList (package-private there): the listener its forwarding listener reports to. */
class MediaSourceRegistry(@JvmField val eventListener: Any?)

/** Lifecycle.getCurrentState(), under R8's name (StateRestarter). */
internal fun Lifecycle.b(): Lifecycle.State = currentState

/** Lifecycle.addObserver(observer), under R8's name (StateRestarter). */
internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

/** SideSheetBehavior.setState(state), under R8's name (WindowInsetsHandler). */
internal fun SideSheetBehavior<*>.v(state: Int) = setState(state)
