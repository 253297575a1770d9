/*
 * Gives object and function forms of title normalization and Persian digit conversion, each
 * passing straight to one shared implementation.
 */
package text

import formatting.localizeDigits
import strings.normalizePersianNames

/** See [strings.normalizePersianNames]. */
object TextFormatter {
    fun formatTitle(s: String): String = s.normalizePersianNames()
}

/** See [strings.normalizePersianNames]. */
fun normalizeText(s: String): String = s.normalizePersianNames()

/** See [formatting.localizeDigits]. */
object DigitConverter {
    // Both Latin and Arabic-Indic digits map; other characters are kept as they are.
    fun convert(s: String): String = localizeDigits(s)
}
