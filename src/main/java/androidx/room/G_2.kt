package androidx.room

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Forwards to [collector] the names of the tables in [tableNames] whose version, at index
// [tableIds], changed.
internal class G_2(
  @JvmField val previousVersions: Ref.ObjectRef<IntArray?>,
  @JvmField val collector: FlowCollector<Set<String>>,
  @JvmField val tableNames: Array<String>,
  @JvmField val tableIds: IntArray
) : FlowCollector<IntArray> {
  suspend fun emitChangedTables(versions: IntArray) {
    // With no earlier snapshot, every table counts as changed.
    if (previousVersions.element == null) {
      collector.emit(tableNames.toSet())
    } else {
      val changedTableNames = mutableListOf<String>()
      tableNames.forEachIndexed { i, name ->
        val id = tableIds[i]
        // [tableIds] maps the table at position i to its slot in the versions array.
        if (checkNotNull(previousVersions.element)[id] != versions[id]) {
          changedTableNames.add(name)
        }
      }
      // Nothing is emitted when no version differs.
      if (changedTableNames.isNotEmpty()) {
        collector.emit(changedTableNames.toSet())
      }
    }
    // Kept for the next comparison, including after the first emission.
    previousVersions.element = versions
  }

  override suspend fun emit(value: IntArray) {
    emitChangedTables(value)
  }
}
