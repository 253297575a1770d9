package y5

import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

/** The schema helpers that Room's generated database code calls, under the names it uses. */
object d_2 {
    /** One row of `PRAGMA foreign_key_list`: key id, sequence, from column, to column. */
    class ForeignKeyMapping(val a: Int, val b: Int, val c: String, val d: String)

    fun J(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** Every column mapping of a `PRAGMA foreign_key_list` statement, in key and sequence order. */
    fun X(stmt: SQLiteStatement): List<ForeignKeyMapping> {
        val id = b(stmt, "id")
        val seq = b(stmt, "seq")
        val from = b(stmt, "from")
        val to = b(stmt, "to")
        val mappings = ArrayList<ForeignKeyMapping>()
        while (stmt.step()) {
            mappings.add(ForeignKeyMapping(stmt.getLong(id).toInt(), stmt.getLong(seq).toInt(), stmt.getText(from), stmt.getText(to)))
        }
        return mappings.sortedWith(compareBy({ it.a }, { it.b }))
    }

    /** The named index with its columns and orders, or null when its columns cannot be read. */
    fun Y(connection: SQLiteConnection, name: String, unique: Boolean): TableInfo.Index? =
        connection.prepare("PRAGMA index_xinfo(`$name`)").use { stmt ->
            val seq = b(stmt, "seqno")
            val cid = b(stmt, "cid")
            val column = b(stmt, "name")
            val desc = b(stmt, "desc")
            if (seq == -1 || cid == -1 || column == -1 || desc == -1) return null
            val columns = sortedMapOf<Int, Pair<String, String>>()
            while (stmt.step()) {
                // A negative cid is the row id, which is not a column of the index.
                if (stmt.getLong(cid) < 0) continue
                columns[stmt.getLong(seq).toInt()] =
                    stmt.getText(column) to if (stmt.getLong(desc) > 0) "DESC" else "ASC"
            }
            TableInfo.Index(name, unique, columns.values.map { it.first }, columns.values.map { it.second })
        }

    private fun b(stmt: SQLiteStatement, name: String) = android.support.v4.media.session.b_2.g(stmt, name)
}
