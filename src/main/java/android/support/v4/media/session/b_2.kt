package android.support.v4.media.session

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Column lookups by name on a Room statement, under the name the generated code uses. */
object b_2 {
    /** The column's index, or -1 when the statement has no such column. */
    @JvmStatic
    fun g(stmt: SQLiteStatement, name: String): Int = getColumnIndex(stmt, name)

    /** The column's index; throws when the statement has no such column. */
    @JvmStatic
    fun A(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
