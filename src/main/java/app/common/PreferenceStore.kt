package app.common

import android.content.SharedPreferences

/** The Play services measurement store app/drm/CacheEditor reads a preference from: its SharedPreferences. */
interface PreferenceStore {
    /**
     * Returns the store's SharedPreferences, from which a single preference is read.
     */
    fun getPreferences(): SharedPreferences
}
