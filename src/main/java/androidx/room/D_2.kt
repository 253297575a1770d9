package androidx.room

import androidx.room.PooledConnection as s_2

internal interface D_2 : s_2 {
  suspend fun a()

  /**
   * Takes the transaction type and a suspending block, and returns the block's result of type R.
   */
  suspend fun <R> c(type: Transactor.SQLiteTransactionType, block: suspend (Any?) -> R): R
}
