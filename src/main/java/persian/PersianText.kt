/*
 * Gives callers an object form of the shared Persian letter normalization.
 */
package persian

import strings.normalizePersianNames

/** See [strings.normalizePersianNames]. */
object PersianText {
    fun fix(s: String): String = s.normalizePersianNames()
}
