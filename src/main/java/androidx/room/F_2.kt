package androidx.room

internal abstract class F_2 {
  companion object {
    // Steps the prepared statement once and discards the result.
    @JvmStatic
    suspend fun PooledConnection.execSQL(sql: String) {
      // The Boolean from stepping is dropped.
      usePrepared(sql, E_2(0))
    }
  }
}
