package androidx.room

import androidx.room.PooledConnection as s_2

internal abstract class F_2 {
  companion object {
    // Steps the prepared statement once and discards the result.
    @JvmStatic
    suspend fun s_2.a(tag: String) {
      // The Boolean from stepping is dropped.
      usePrepared(tag, E_2(0))
    }
  }
}
