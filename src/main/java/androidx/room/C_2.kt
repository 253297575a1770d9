package androidx.room

import app.dispatch.CommandRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted commands one at a time on the wrapped executor [a].
internal class C_2(@JvmField val a: Executor) : Executor {
  // Pending commands, in submission order.
  @JvmField val b = ArrayDeque<Runnable>()
  // Lock guarding [b] and [c].
  @JvmField val d: Any = Any()
  // The command currently handed to [a], if any.
  @JvmField var c: Runnable? = null

  /**
   * Takes the next queued command; when the queue is empty, poll gives null and [c] is cleared, so
   * the next execute starts the chain again.
   */
  fun a() {
    synchronized(d) {
      c = b.poll()
      c?.let { a.execute(it) }
    }
  }

  override fun execute(command: Runnable) {
    synchronized(d) {
      b.offer(CommandRunnable(command, 8, this))
      // Starts a command only when none is in flight; otherwise the new command waits in [b]
      // behind earlier ones.
      if (c == null) {
        a()
      }
    }
  }
}
