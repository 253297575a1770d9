/*
 * A PooledConnection with suspending a(), plus c() taking a transaction type and block.
 */
package androidx.room

internal interface D_2 : PooledConnection {
  suspend fun a()

  suspend fun <R> c(type: Transactor.SQLiteTransactionType, block: suspend (Any?) -> R): R
}
