package events

/** androidx.profileinstaller's DiagnosticsCallback diagnostic report, as app/profile/ProfileInstallerHelper implements it. */
interface EventDispatcher {
    /**
     * Carries no code or data; only the fact of a report arrives.
     */
    fun onDiagnostic()
}
