package state

import java.io.Serializable

/** androidx.profileinstaller's DiagnosticsCallback result report, as app/profile/ProfileInstallerHelper implements it. */
interface StateListener {
    /**
     * [data] may be null; [code] is always present.
     */
    fun onResult(code: Int, data: Serializable?)
}
