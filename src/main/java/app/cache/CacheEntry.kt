package app.cache

import okio.Path

/**
 * An entry of Coil's DiskLruCache (internal to Coil) as app/drm/CacheEditor reads it: the dirty
 * files an edit writes and the editor currently attached.
 */
abstract class CacheEntry {
    abstract val dirtyFiles: List<Path>
    /**
     * This is null when no edit is open on the entry.
     */
    abstract val currentEditor: Any?
}
