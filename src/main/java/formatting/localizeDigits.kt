package formatting

/**
 * [s] with its Latin and Arabic-Indic digits written as Persian digits ("2.0.12" becomes
 * "۲.۰.۱۲"). The one implementation behind the digit formatters.
 */
fun localizeDigits(s: String): String {
    val out = StringBuilder(s.length)
    for (c in s) {
        // Each digit keeps its offset from zero: '7' is '0' + 7, so it becomes U+06F0 + 7, which
        // is U+06F7.
        out.append(
            when (c) {
                in '0'..'9' -> '\u06F0' + (c - '0')
                in '\u0660'..'\u0669' -> '\u06F0' + (c - '\u0660')
                else -> c
            }
        )
    }
    return out.toString()
}
