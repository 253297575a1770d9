package androidx.room

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Forwards to [b] the names of the tables in [c] whose version, at index [d], changed.
internal class G_2(
  @JvmField val a: Ref.ObjectRef<IntArray?>,
  @JvmField val b: FlowCollector<Set<String>>,
  @JvmField val c: Array<String>,
  @JvmField val d: IntArray
) : FlowCollector<IntArray> {
  suspend fun a(versions: IntArray) {
    // With no earlier snapshot, every table counts as changed.
    if (a.element == null) {
      b.emit(c.toSet())
    } else {
      val changedTableNames = mutableListOf<String>()
      c.forEachIndexed { i, name ->
        val id = d[i]
        // [d] maps the table at position i to its slot in the versions array.
        if (checkNotNull(a.element)[id] != versions[id]) {
          changedTableNames.add(name)
        }
      }
      // Nothing is emitted when no version differs.
      if (changedTableNames.isNotEmpty()) {
        b.emit(changedTableNames.toSet())
      }
    }
    // Kept for the next comparison, including after the first emission.
    a.element = versions
  }

  override suspend fun emit(value: IntArray) {
    a(value)
  }
}
