package app.dispatch

import androidx.room.C_2

// Types that the copies of library code in this package (and androidx/room/C_2) use, written here
// because the libraries keep the real ones private.

/** Room TransactionExecutor's task: runs [command], then has [owner] start the next one. */
internal class CommandRunnable(private val command: Runnable, kind: Int, private val owner: C_2) : Runnable {
    override fun run() {
        // scheduleNext runs in finally, so a command that throws still lets the next one start,
        // while its exception still propagates.
        try {
            command.run()
        } finally {
            owner.scheduleNext()
        }
    }
}

/** ExoPlayer's MediaSourceList (package-private there): the listener its forwarding listener reports to. */
class MediaSourceRegistry(@JvmField val eventListener: Any?)
