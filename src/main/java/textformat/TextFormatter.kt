/*
 * One more object form and function form of the same Persian letter normalization and trimming.
 */
package textformat

import strings.normalizePersianNames

/** See [strings.normalizePersianNames]. */
object TextFormatter {
    fun format(s: String): String = s.normalizePersianNames()
}

/** See [strings.normalizePersianNames]. */
fun formatTitle(s: String): String = s.normalizePersianNames()
