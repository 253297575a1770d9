package textutils

import formatting.localizeDigits

/** See [formatting.localizeDigits]: the version label in Persian digits. */
object VersionText {
    /**
     * Letters and separators stay, so a "-beta" suffix is kept; only its digits change.
     */
    fun format(v: String): String = localizeDigits(v)
}
