package com.galtabex.filmyar.data.local

import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The schema readers that Room keeps private, for the generated database code's validation. */
object SchemaReader {
    /** One row of `PRAGMA foreign_key_list`: key id, sequence, from column, to column. */
    class ForeignKeyMapping(val id: Int, val sequence: Int, val from: String, val to: String)

    /** Every column mapping of a `PRAGMA foreign_key_list` statement, in key and sequence order. */
    fun readForeignKeyFieldMappings(stmt: SQLiteStatement): List<ForeignKeyMapping> {
        /**
         * The statement must be a foreign_key_list result that has all four of these columns.
         */
        val id = getColumnIndex(stmt, "id")
        val seq = getColumnIndex(stmt, "seq")
        val from = getColumnIndex(stmt, "from")
        val to = getColumnIndex(stmt, "to")
        val mappings = ArrayList<ForeignKeyMapping>()
        while (stmt.step()) {
            mappings.add(ForeignKeyMapping(stmt.getLong(id).toInt(), stmt.getLong(seq).toInt(), stmt.getText(from), stmt.getText(to)))
        }
        /**
         * A key over several columns gives one row per column, so sorting groups rows by key and
         * then by position. For example, (1,1), (0,0), (1,0) becomes (0,0), (1,0), (1,1).
         */
        return mappings.sortedWith(compareBy({ it.id }, { it.sequence }))
    }

    /** The named index with its columns and orders, or null when its columns cannot be read. */
    fun readIndex(connection: SQLiteConnection, name: String, unique: Boolean): TableInfo.Index? =
        connection.prepare("PRAGMA index_xinfo(`$name`)").use { stmt ->
            val seq = getColumnIndex(stmt, "seqno")
            val cid = getColumnIndex(stmt, "cid")
            val column = getColumnIndex(stmt, "name")
            val desc = getColumnIndex(stmt, "desc")
            // If any column is missing, this returns null rather than a partial index.
            if (seq == -1 || cid == -1 || column == -1 || desc == -1) return null
            // Sorted by seqno, so the names and orders come out in index order whatever order the
            // rows arrive in.
            val columns = sortedMapOf<Int, Pair<String, String>>()
            while (stmt.step()) {
                // A negative cid is the row id, which is not a column of the index.
                if (stmt.getLong(cid) < 0) continue
                // A desc value above 0 marks a descending column; anything else is ASC.
                columns[stmt.getLong(seq).toInt()] =
                    stmt.getText(column) to if (stmt.getLong(desc) > 0) "DESC" else "ASC"
            }
            TableInfo.Index(name, unique, columns.values.map { it.first }, columns.values.map { it.second })
        }
}
