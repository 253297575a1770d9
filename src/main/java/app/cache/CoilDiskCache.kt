package app.cache

import app.drm.CacheEditor
import okio.FileSystem

/**
 * Coil's DiskLruCache (internal to Coil) as app/drm/CacheEditor calls it: its file system, and
 * completeEdit for an editor's commit or abort.
 */
abstract class CoilDiskCache {
    abstract val fileSystem: FileSystem

    /**
     * With success true the dirty files are committed; with false they are discarded.
     */
    protected abstract fun complete(editor: CacheEditor, success: Boolean)

    companion object {
        // Static, so callers reach the protected complete through the cache instance.
        @JvmStatic
        fun completeEdit(cache: CoilDiskCache, editor: CacheEditor, success: Boolean) = cache.complete(editor, success)
    }
}
