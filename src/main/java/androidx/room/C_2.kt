package androidx.room

import app.dispatch.CommandRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted commands one at a time on the wrapped [executor].
internal class C_2(@JvmField val executor: Executor) : Executor {
  // Pending commands, in submission order.
  @JvmField val tasks = ArrayDeque<Runnable>()
  // Lock guarding [tasks] and [active].
  @JvmField val syncLock: Any = Any()
  // The command currently handed to [executor], if any.
  @JvmField var active: Runnable? = null

  /**
   * Takes the next queued command; when the queue is empty, poll gives null and [active] is
   * cleared, so the next execute starts the chain again.
   */
  fun scheduleNext() {
    synchronized(syncLock) {
      active = tasks.poll()
      active?.let { executor.execute(it) }
    }
  }

  override fun execute(command: Runnable) {
    synchronized(syncLock) {
      tasks.offer(CommandRunnable(command, 8, this))
      // Starts a command only when none is in flight; otherwise the new command waits in [tasks]
      // behind earlier ones.
      if (active == null) {
        scheduleNext()
      }
    }
  }
}
