package strings

/**
 * Writes this text with the Persian letters instead of their Arabic look-alikes (Arabic yeh and
 * alef maksura become Persian yeh, Arabic kaf becomes keheh), drops zero-width spaces at the
 * ends and trims it. The one implementation behind the title and name formatters.
 */
fun String.normalizePersianNames(): String {
    val out = StringBuilder(length)
    for (c in this) {
        out.append(
            when (c) {
                '\u064A', '\u0649' -> '\u06CC' // Arabic yeh, alef maksura -> Persian yeh
                '\u0643' -> '\u06A9' // Arabic kaf -> keheh
                else -> c
            }
        )
    }
    // Trimming runs after the letter mapping and only at the ends. U+200C inside the text stays.
    return out.toString().trim { it.isWhitespace() || it == '\u200C' }
}
