package viewcompat

/** The system-window insets app/profile/ProfileInstallerHelper pads a view by (WindowInsetsCompat's). */
interface InsetsCompat {
    /**
     * There is no top(), so only the bottom, left and right can be padded by it.
     */
    fun bottom(): Int
    fun left(): Int
    fun right(): Int
}
